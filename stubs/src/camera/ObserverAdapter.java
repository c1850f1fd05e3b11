// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package camera;

import androidx.lifecycle.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ObserverAdapter implements Observer<Object> {
    public interface DataObserver {
        void onNewData(Object value);
    }

    public final AtomicBoolean active = new AtomicBoolean(true);
    public DataObserver observer;

    @Override
    public void onChanged(Object value) {
    }
}
