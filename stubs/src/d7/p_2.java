// Stand-in for Lottie's trim-path shape model as app/pipeline/TaskGroup reads it: hidden flag e,
// type a, and the start/end/offset values b/c/d, each making its animation with g().
package d7;

import z6.i_2;

public class p_2 {
    public boolean e;
    public int a;
    public Value b = new Value();
    public Value c = new Value();
    public Value d = new Value();

    public static class Value {
        public i_2 g() {
            return new i_2();
        }
    }
}
