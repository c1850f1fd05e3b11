// Stand-in for androidx.savedstate's SavedStateRegistry as app/savedstate/SavedStateController
// builds it around its state half; only the constructor is used.
package app.savedstate

class SavedStateRegistryHolder(val controller: app.savedstate2.SavedStateController)
