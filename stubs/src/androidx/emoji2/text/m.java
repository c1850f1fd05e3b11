// Stand-in for an R8-renamed library internal that io/sentry/internal/debugmeta/TaggedWrapper and
// androidx/camera/lifecycle/c_2 name (no served library holds it under this name); only the constructors
// they call. It does no library work.
package androidx.emoji2.text;

public class m implements Runnable {
    public m(Object owner, Object first, Object second, int kind) {
    }

    public m(Object owner, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
