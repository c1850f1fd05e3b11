// Stand-in for a library-internal holder of typed lists that parcel/creators/TypedParcelCreator builds (fallback kind); only what it uses.
package holders

import records.ImageInfo

class ListArrayHolder(val count: Int) {
    val lists: Array<List<ImageInfo>?> = arrayOfNulls(count)
}
