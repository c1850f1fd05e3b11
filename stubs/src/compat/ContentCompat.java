// Stand-in for androidx.core's ContentInfoCompat.Compat (package-private there) as R8 left it
// (compat.ContentCompat), implemented by app/cache/network/MultiTypeWrapper.kt kind 11; not reached by any job.
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentCompat {
    int getFlags();

    ContentInfo getContentInfo();

    int getSource();

    ClipData getClip();
}
