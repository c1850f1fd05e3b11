// Stand-in for Lottie's content interface as app/pipeline/TaskGroup (Lottie's TrimPathContent, R8
// renamed) implements it: b(contentsBefore, contentsAfter).
package app.pipeline;

import java.util.List;

public interface c_2 {
    void b(List contentsBefore, List contentsAfter);
}
