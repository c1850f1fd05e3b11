package app.ui.callbacks

/**
 * Marks a one-argument result handler (a `(Any?) -> Unit`) that ObserverFunctionAdapter wraps as a
 * LiveData observer (its variant 3).
 */
interface ObserverHandler
