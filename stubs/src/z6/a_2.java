// Stand-in for Lottie's keyframe-animation listener as app/pipeline/TaskGroup names it: a() = value changed.
package z6;

public interface a_2 {
    void a();
}
