// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package androidx.activity;

public class n_2 implements Runnable {
    public n_2() {
    }

    public n_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
