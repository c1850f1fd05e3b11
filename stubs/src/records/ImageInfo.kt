// Stand-in for a library-internal parcelable record that parcel/creators/TypedParcelCreator builds (kind 9; its CREATOR is that kind); only what it uses.
package records

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import parcel.creators.TypedParcelCreator

class ImageInfo(
    val width: Int,
    val height: Int,
    val rect: Rect,
    val title: String?,
    val text: String?,
    val isDefault: Boolean,
    val isLandscape: Boolean,
    val hasLabels: Boolean,
    val isPanorama: Boolean,
    val rating: Int,
    val lat: Float,
    val labels: List<LabelRecord>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = TypedParcelCreator(9) as Parcelable.Creator<ImageInfo>
    }
}
