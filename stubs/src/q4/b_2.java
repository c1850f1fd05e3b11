// Stand-in for q4.b_2, an androidx.pdf event type R8 renamed, emitted by MultiStateSuspendLambda kind 19.
package q4;

public class b_2 {
}
