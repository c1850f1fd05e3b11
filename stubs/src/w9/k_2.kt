// Stand-in for a library-internal click target that ClickActionHandler kind 10 (R8-merged) calls q()
// on; no served library holds it under this name.
package w9

open class k_2 {
    open fun q() {}
}
