// Stand-in for a library-internal Material date validator that parcel/creators/TypedParcelCreator builds (kind 18) and reads back as a parcelable; only what it uses.
package app.statement.ui

import android.os.Parcel
import android.os.Parcelable

class TimestampRecord(val point: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
