// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package measurement;

import android.os.Parcel;

public class MeasurementServiceProxy {
    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public void call(Parcel data, int code) {
        data.recycle();
    }
}
