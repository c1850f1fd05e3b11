// Stand-in for androidx.pdf's PdfViewerFragment as R8 left it in app/dispatch/TaggedDelegate.kt onGesture: its document view model (k())
// and pdf view (v) are private in the served pdf-viewer-fragment. Not reached by any job.
package pdfviewer;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class PdfViewerFragment extends Fragment {
    public final ViewerModel model = new ViewerModel();
    public View v;

    public ViewerModel k() {
        return model;
    }

    public static class ViewerModel {
        public final UiState uiState = new UiState();
        public final SavedState savedState = new SavedState();
        public boolean hasMatches;

        public void setHasMatches(boolean hasMatches) {
            this.hasMatches = hasMatches;
        }
    }

    public static class UiState {
        public Object value;

        public Object getValue() {
            return value;
        }
    }

    public static class SavedState {
        private final Map<String, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T a(String key) {
            return (T) values.get(key);
        }

        public void d(Object value, String key) {
            values.put(key, value);
        }
    }
}
