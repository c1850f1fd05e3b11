// Stand-in for g4.b0_2 (an androidx.pdf internal request, R8 renamed), a type MultiStateSuspendLambda kind 3 casts to.
package g4;

public class b0_2 {
}
