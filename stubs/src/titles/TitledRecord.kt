// Stand-in for a library-internal record that parcel/creators/TypedParcelCreator builds (kind 6); only what it uses.
package titles

import records.ImageInfo

class TitledRecord(val count: Int, val title: String, val image: ImageInfo?)
