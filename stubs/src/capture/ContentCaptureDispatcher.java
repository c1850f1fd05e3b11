// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package capture;

import android.util.LongSparseArray;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

public final class ContentCaptureDispatcher {
    public static void dispatch(AndroidContentCaptureManager manager, LongSparseArray<?> events) {
    }
}
