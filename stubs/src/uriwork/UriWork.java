// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package uriwork;

import android.net.Uri;
import kotlin.jvm.functions.Function2;

public class UriWork implements Function2<Object, Object, Object> {
    public UriWork(Object owner, Uri uri, String name, Object source, Object continuation) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return null;
    }
}
