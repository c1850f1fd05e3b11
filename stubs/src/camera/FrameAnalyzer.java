// Stand-in for the face SDK's frame-analyzer interface (vendor, not served; R8 renamed it camera.FrameAnalyzer),
// implemented by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package camera;

public interface FrameAnalyzer {
    void analyze(ImageProxyWrapper imageProxy);
}
