// Stand-in for k6.f0_2 = kotlin.ResultKt (its throwOnFailure/createFailure are @PublishedApi internal, so Kotlin
// sources can't call them; Java can). Used by androidx/lifecycle/MultiStateSuspendLambda.kt.
package k6;

public final class f0_2 {
    public static void J(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object l(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
