// Stand-in for androidx.pdf's password dialog internals (private): the dialog state whose error text
// MultiTextWatcher kind 1 clears on the first edit.
package passworddialog

import android.view.View

class PasswordDialogHolder(val fragment: State) {
    class State(var errorShown: Boolean, val dialogView: View)
}
