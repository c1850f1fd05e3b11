// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package androidx.compose.ui.contentcapture;

public class AndroidContentCaptureManager {
}
