// Stand-in for Material's dropdown end-icon delegate as ClickActionHandler kind 5 (R8-merged) uses it.
package ma

open class k_2 {
    open fun t() {}
}
