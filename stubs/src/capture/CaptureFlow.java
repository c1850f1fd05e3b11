// Stand-in for the face SDK's capture flow state (vendor, not served), read by app/dispatch/TaggedDelegate.kt analyze; not reached by any job. Only the members called.
package capture;

import android.graphics.Bitmap;

public class CaptureFlow {
    public final State state = new State();

    public State getState() {
        return state;
    }

    public static class State {
        public final Analyzer analyzer = new Analyzer();
        public Bitmap lastBitmap;
        public Object options;
    }

    public static class Analyzer {
        public boolean isIdle = true;

        public void submit(Bitmap bitmap, Object options) {
            isIdle = true;
        }
    }
}
