// Stand-in for the R8-merged Parcelable.Creator (kind switch) that pdf/layout/PageSizes names as its
// CREATOR (kind 10); the library reader is not in the first commit, so reading is unsupported.
package a9

import android.os.Parcel
import android.os.Parcelable

class IndexedCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        throw UnsupportedOperationException("stand-in creator, kind $kind")

    override fun newArray(size: Int): Array<T> =
        throw UnsupportedOperationException("stand-in creator, kind $kind")
}
