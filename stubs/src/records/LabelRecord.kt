// Stand-in for a library-internal parcelable record that parcel/creators/TypedParcelCreator builds (kind 10; its CREATOR is that kind); only what it uses.
package records

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.TypedParcelCreator

class LabelRecord(val text: String, val flag: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LabelRecord> = TypedParcelCreator(10) as Parcelable.Creator<LabelRecord>
    }
}
