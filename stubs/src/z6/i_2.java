// Stand-in for Lottie's keyframe animation as app/pipeline/TaskGroup uses it: a(listener) adds an
// update listener.
package z6;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final List<a_2> listeners = new ArrayList<>();

    public void a(a_2 listener) {
        listeners.add(listener);
    }
}
