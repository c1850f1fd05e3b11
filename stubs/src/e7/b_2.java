// Stand-in for Lottie's base layer as app/pipeline/TaskGroup uses it: e(animation) adds an animation.
package e7;

import java.util.ArrayList;
import java.util.List;

import z6.i_2;

public class b_2 {
    public final List<i_2> animations = new ArrayList<>();

    public void e(i_2 animation) {
        animations.add(animation);
    }
}
