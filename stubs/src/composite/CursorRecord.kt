// Stand-in for a library-internal androidx.pdf selection boundary that parcel/creators/TypedParcelCreator builds from the parcel (kind 11); only what it uses.
package composite

import android.os.Parcel

class CursorRecord(val parcel: Parcel)
