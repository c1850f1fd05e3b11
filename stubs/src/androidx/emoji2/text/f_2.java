// Stand-in for a library holder as R8 left it (androidx.emoji2.text.f_2; emoji2 has no such class), whose
// field c app/cache/network/MultiTypeWrapper.kt reads; not reached by any job.
package androidx.emoji2.text;

public class f_2 {
    public Object c;
}
