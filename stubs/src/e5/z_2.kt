// Stand-in for a library-internal click target that ClickActionHandler kind 3 (R8-merged) switches
// off with o(false); no served library holds it under this name.
package e5

open class z_2 {
    open fun o(enabled: Boolean) {}
}
