package app.ui.callbacks

/** A screen's result callback that ObserverFunctionAdapter wraps as a LiveData observer. */
interface ObserverCallback : (Any?) -> Any?
