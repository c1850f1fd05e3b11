// Stand-in for play-services' SafeParcelWriter as app/media/MediaItem and Span call it: the public
// SafeParcelWriter for headers, strings and parcelables, and the field header (private there)
// written in the safe-parcel layout (size in the high half, field id in the low half).
package writer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BundleBuilder {
    private BundleBuilder() {}

    public static int beginObjectHeader(Parcel dest, int header) {
        return SafeParcelWriter.beginObjectHeader(dest);
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static void writeFieldHeader(Parcel dest, int id, int size) {
        dest.writeInt((size << 16) | id);
    }

    public static void writeString(Parcel dest, int id, String value) {
        SafeParcelWriter.writeString(dest, id, value, false);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(dest, id, value, flags, false);
    }
}
