// Stand-in for a DigiTap face-liveness SDK internal (package facecapture, a vendor AAR no registry
// serves): a capture task, read by app/pdf/ui/SwitchRunnable.kt for its screen controller.
package facecapture;

import ui.timers.FragmentHolder;

public class FaceCaptureTask {
    public final FragmentHolder controller;

    public FaceCaptureTask(FragmentHolder controller) {
        this.controller = controller;
    }
}
