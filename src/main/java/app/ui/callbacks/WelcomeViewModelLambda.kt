/*
 * Returns view-model plumbing of ActivityWelcome by kind: 0 the provider factory, 1 the store,
 * otherwise the creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.ActivityWelcome

class WelcomeViewModelLambda(
    val welcome: ActivityWelcome,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> welcome.defaultViewModelProviderFactory
        1 -> welcome.viewModelStore
        else -> welcome.defaultViewModelCreationExtras
    }
}
