// Stand-in for a DigiTap face-liveness SDK internal (package facecapture, a vendor AAR no registry
// serves): the frame analyzer, read by app/pdf/ui/SwitchRunnable.kt for its screen controller.
package facecapture;

import ui.timers.FragmentHolder;

public class FaceAnalyzer {
    public final FragmentHolder controller;

    public FaceAnalyzer(FragmentHolder controller) {
        this.controller = controller;
    }
}
