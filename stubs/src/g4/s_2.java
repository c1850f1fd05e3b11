// Stand-in for g4.s_2 (androidx.pdf's page point, R8 renamed), made by MultiStateSuspendLambda kind 12.
package g4;

public class s_2 {
    public final float x;
    public final float y;
    public final int page;

    public s_2(float x, float y, int page) {
        this.x = x;
        this.y = y;
        this.page = page;
    }
}
