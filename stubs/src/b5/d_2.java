// Stand-in for b5.d_2, an androidx.pdf internal R8 renamed (i = its shared flow), read by MultiStateSuspendLambda
// kind 20; no job reaches it.
package b5;

public class d_2 {
    public Object i;
}
