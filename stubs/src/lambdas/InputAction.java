// Stand-in for a library type (R8 renamed it lambdas.InputAction, identity not known) that
// lambdas/UnitResultLambda.kt kind 1 casts its argument to; not reached by any job.
package lambdas;

public class InputAction {
}
