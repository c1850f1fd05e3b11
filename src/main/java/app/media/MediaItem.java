/*
 * Holds one media entry's text, timing, size and nested extra objects, and flattens them into a
 * Parcel as numbered fields wrapped in an object header. Both constructors fill every field, one
 * from explicit values and one by copying another instance. The final fields (thumbnail,
 * sizeBytes, owner) can only be set through these constructors.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import creator.IndexedCreator;
import parcel.ParcelBase;
import com.google.android.gms.common.internal.Preconditions;
import writer.BundleBuilder;

public final class MediaItem extends ParcelBase {
    /**
     * The platform looks up a Parcelable type's creator by the CREATOR field name when it reads an
     * instance back from a Parcel.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new IndexedCreator(22);
    public long addedAt;
    public String artist;
    public long durationMs;
    public MediaExtra extra;
    public boolean explicit;
    public final MediaExtra owner;
    public final long sizeBytes;
    public MediaSource source;
    public final MediaExtra thumbnail;
    public String title;
    public String url;

    /**
     * Makes a shallow copy: source, thumbnail, extra and owner end up as the same objects in both
     * instances. A null argument makes checkNotNull throw before any field is set.
     */
    public MediaItem(MediaItem other) {
        super(0);
        Preconditions.checkNotNull(other);
        this.title = other.title;
        this.artist = other.artist;
        this.source = other.source;
        this.durationMs = other.durationMs;
        this.explicit = other.explicit;
        this.url = other.url;
        this.thumbnail = other.thumbnail;
        this.addedAt = other.addedAt;
        this.extra = other.extra;
        this.sizeBytes = other.sizeBytes;
        this.owner = other.owner;
    }

    @Override // parcel.ParcelBase, android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must reach finishObjectHeader, so every field write has to
        // stay between these two calls.
        int indexedObjectHeaderStart = BundleBuilder.beginObjectHeader(dest, 20293);
        BundleBuilder.writeString(dest, 2, this.title);
        BundleBuilder.writeString(dest, 3, this.artist);
        BundleBuilder.writeParcelable(dest, 4, this.source, flags);
        long durationMs2 = this.durationMs;
        // The 8 given as the header size matches the eight bytes that writeLong puts out next.
        BundleBuilder.writeFieldHeader(dest, 5, 8);
        dest.writeLong(durationMs2);
        boolean isExplicit = this.explicit;
        // The boolean goes out as a 4-byte int, 1 for true and 0 for false.
        BundleBuilder.writeFieldHeader(dest, 6, 4);
        dest.writeInt(isExplicit ? 1 : 0);
        BundleBuilder.writeString(dest, 7, this.url);
        BundleBuilder.writeParcelable(dest, 8, this.thumbnail, flags);
        long addedAt2 = this.addedAt;
        BundleBuilder.writeFieldHeader(dest, 9, 8);
        dest.writeLong(addedAt2);
        BundleBuilder.writeParcelable(dest, 10, this.extra, flags);
        long sizeBytes2 = this.sizeBytes;
        BundleBuilder.writeFieldHeader(dest, 11, 8);
        dest.writeLong(sizeBytes2);
        BundleBuilder.writeParcelable(dest, 12, this.owner, flags);
        BundleBuilder.finishObjectHeader(dest, indexedObjectHeaderStart);
    }

    /**
     * Stores each argument as given, with no null checks; for example, a null title is kept and
     * later written as field 2.
     */
    public MediaItem(String title2, String artist2, MediaSource source2, long durationMs2, boolean explicit2, String url2, MediaExtra thumbnail2, long addedAt2, MediaExtra extra2, long sizeBytes2, MediaExtra owner2) {
        super(0);
        this.title = title2;
        this.artist = artist2;
        this.source = source2;
        this.durationMs = durationMs2;
        this.explicit = explicit2;
        this.url = url2;
        this.thumbnail = thumbnail2;
        this.addedAt = addedAt2;
        this.extra = extra2;
        this.sizeBytes = sizeBytes2;
        this.owner = owner2;
    }
}
