// Stand-in for androidx.core's ContentInfoCompat as R8 left it (compat.ContentPayload), built by app/dispatch/TaggedDelegate.kt kind 6; not reached by any job. Only the members called.
package compat;

import wrap.ValueBox;

public class ContentPayload {
    public final ValueBox compat;

    public ContentPayload(ValueBox compat) {
        this.compat = compat;
    }
}
