package app.ui.callbacks

/**
 * Marks a screen's one-argument result callback (a `(Any?) -> Unit`) that ObserverFunctionAdapter
 * wraps as a LiveData observer.
 */
interface ObserverCallback
