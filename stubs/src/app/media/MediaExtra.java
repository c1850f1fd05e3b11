// Stand-in for the play-services parcelable that app/media/MediaItem holds as a field (a library
// internal whose identity the first commit does not show); only the type is used.
package app.media;

import android.os.Parcelable;

public interface MediaExtra extends Parcelable {
}
