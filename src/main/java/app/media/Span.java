/*
 * Carries a start time, an end time and an int of flags, and writes them into a Parcel as three
 * numbered fields inside an object header.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import creator.IndexedCreator;
import parcel.ParcelBase;
import writer.BundleBuilder;

public final class Span extends ParcelBase {
    public static final Parcelable.Creator<Span> CREATOR = new IndexedCreator(21);
    public final long endMillis;
    public final int flags;
    public final long startMillis;

    /**
     * Start and end are not compared, so Span(5000, 0, 1000) is accepted as it stands.
     */
    public Span(long startMillis, int flags, long endMillis) {
        super(0);
        this.startMillis = startMillis;
        this.flags = flags;
        this.endMillis = endMillis;
    }

    @Override // parcel.ParcelBase, android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags2) {
        int indexedObjectHeaderStart = BundleBuilder.beginObjectHeader(dest, 20293);
        long startMillis2 = this.startMillis;
        // The header sizes follow each value's width: 8 for the two longs and 4 for the int.
        BundleBuilder.writeFieldHeader(dest, 1, 8);
        dest.writeLong(startMillis2);
        int flags3 = this.flags;
        BundleBuilder.writeFieldHeader(dest, 2, 4);
        dest.writeInt(flags3);
        long endMillis2 = this.endMillis;
        BundleBuilder.writeFieldHeader(dest, 3, 8);
        dest.writeLong(endMillis2);
        BundleBuilder.finishObjectHeader(dest, indexedObjectHeaderStart);
    }
}
