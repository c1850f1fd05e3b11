// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (restricted in androidx.core; R8 renamed it
// compat.ContentBuilder), implemented by app/dispatch/TaggedDelegate.kt kind 6; not reached by any job. Only the members called.
package compat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    ContentPayload build();
}
