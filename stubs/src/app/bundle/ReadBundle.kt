// Stand-in for androidx.savedstate's SavedStateReader.getSavedState(key) as
// app/savedstate/SavedStateController calls it: the nested bundle under key (throws when absent).
package app.bundle

import android.os.Bundle

fun readBundle(key: String, bundle: Bundle): Bundle =
    bundle.getBundle(key) ?: throw IllegalArgumentException("No saved state was found associated with the key '$key'.")
