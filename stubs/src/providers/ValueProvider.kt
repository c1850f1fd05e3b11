// Stand-in for an R8-merged provider lambda (kind switch) that selection/ImageSelection hands to
// lazy(); the library body behind the kind is not in the first commit, so it yields nothing.
package providers

class ValueProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
