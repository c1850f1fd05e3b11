// Stand-in for play-services' SafeParcelWriter as parcel/creators/TypedParcelCreator.writeToParcel
// calls it: the public SafeParcelWriter for headers and values, and the field header (private there)
// written in the safe-parcel layout (size in the high half, field id in the low half).
package writer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter {
    private ParcelWriter() {}

    public static int beginObjectHeader(Parcel dest, int header) {
        return SafeParcelWriter.beginObjectHeader(dest);
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static void writeHeader(Parcel dest, int id, int size) {
        dest.writeInt((size << 16) | id);
    }

    public static void writeString(Parcel dest, int id, String value) {
        SafeParcelWriter.writeString(dest, id, value, false);
    }

    public static void writeBinder(Parcel dest, int id, IBinder value) {
        SafeParcelWriter.writeIBinder(dest, id, value, false);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel dest, int id, T[] values, int flags) {
        SafeParcelWriter.writeTypedArray(dest, id, values, flags, false);
    }

    public static void writeBundle(Parcel dest, int id, Bundle value) {
        SafeParcelWriter.writeBundle(dest, id, value, false);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(dest, id, value, flags, false);
    }
}
