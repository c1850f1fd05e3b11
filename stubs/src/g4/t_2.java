// Stand-in for g4.t_2 (androidx.pdf's page rectangle, R8 renamed: page a, left b, top c, right d, bottom e),
// read by MultiStateSuspendLambda kind 12; no job reaches it.
package g4;

public class t_2 {
    public int a;
    public float b;
    public float c;
    public float d;
    public float e;
}
