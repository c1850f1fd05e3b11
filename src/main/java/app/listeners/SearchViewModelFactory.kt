/*
 * Builds a SearchViewModel whatever modelClass asks for. It takes the Application from the extras,
 * where checkNotNull throws IllegalStateException if it is absent, and a saved-state handle from
 * them. Each created model gets its own new single-thread executor, wrapped in t0_2.
 */
package app.listeners

import android.app.Application
import androidx.lifecycle.q0_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.x0_2
import androidx.lifecycle.y0_2
import java.util.concurrent.Executors
import pd.t0_2
import a4.d_2

/**
 * Represents the factory for a [SearchViewModel].
 */
class SearchViewModelFactory : y0_2 {
    /**
     * Creates a new view model.
     */
    override fun <T : w0_2> b(modelClass: Class<T>, extras: d_2): T {
        val application = checkNotNull(extras.a(x0_2.d)) as Application
        val savedStateHandle = q0_2.c(extras)
        val service = Executors.newSingleThreadExecutor()
        @Suppress("UNCHECKED_CAST") return SearchViewModel(
            savedStateHandle,
            io.sentry.internal.debugmeta.c_2(
                application,
                t0_2(service)
            )
        ) as T
    }
}
