// Stand-in for the R8-merged SafeParcelable creator (kind switch) that app/media/MediaItem (22) and
// app/media/Span (21) name as their CREATOR; the library readers are not in the first commit.
package creator;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("stand-in creator, kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        throw new UnsupportedOperationException("stand-in creator, kind " + kind);
    }
}
