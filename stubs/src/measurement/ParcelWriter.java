// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package measurement;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeParcelable(Parcel parcel, Object value) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
