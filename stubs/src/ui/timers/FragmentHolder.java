// Stand-in for the DigiTap face-liveness SDK's controller of its capture screen (package ui.timers,
// a vendor AAR no registry serves): holds the capture fragment and shows its hint messages. Read by
// camera/CameraPreviewController.kt and app/pdf/ui/SwitchRunnable.kt (through facecapture.*).
package ui.timers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showMessage(String message) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
