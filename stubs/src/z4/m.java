// Stand-in for z4.m, an androidx.pdf view-model internal R8 renamed (e = its shared event flow), read by
// MultiStateSuspendLambda kinds 19, 21; no job reaches them.
package z4;

public class m {
    public sd.i_2 e;
}
