// Stand-in for play-services' safe-parcelable base (R8-merged, with a kind) that app/media/MediaItem
// and app/media/Span extend.
package parcel;

import android.os.Parcelable;

public abstract class ParcelBase implements Parcelable {
    public final int kind;

    public ParcelBase(int kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
