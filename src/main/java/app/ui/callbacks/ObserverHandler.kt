package app.ui.callbacks

/** A result handler that ObserverFunctionAdapter wraps as a LiveData observer (its variant 3). */
interface ObserverHandler : (Any?) -> Any?
