package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * `kind` decides what invoke returns. `delegate.value` must be a ViewModelStoreOwner for every
 * kind.
 */
class ViewModelStoreLambda(val delegate: Lazy<Any?>, val kind: Int) : Lambda<Any?>(0), Function0<Any?>
{
    override fun invoke(): Any? = when (kind)
    {
        // Only these exact values return the store. Any other number, including negatives and even
        // numbers above 14, takes the extras branch.
        0, 2, 4, 6, 8, 10, 12, 14 ->
        {
            // Even kinds: the owner's view model store
            val owner = delegate.value as ViewModelStoreOwner
            owner.viewModelStore
        }

        else ->
        {
            // Other kinds: the owner's default creation extras, or the empty extras
            val owner = delegate.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
