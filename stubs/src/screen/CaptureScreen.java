// Stand-in for the face SDK's capture screen (vendor, not served), whose owner's capture flow app/dispatch/TaggedDelegate.kt reads; not reached by any job. Only the members called.
package screen;

import capture.CaptureFlow;

public class CaptureScreen {
    public final Owner owner = new Owner();

    public static class Owner {
        public final CaptureFlow captureFlow = new CaptureFlow();
    }
}
