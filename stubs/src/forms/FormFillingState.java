// Stand-in for androidx.pdf's form-filling state as R8 left it (forms.FormFillingState), held by
// listeners/MultiPurposeWrapper.kt kind 9; not reached by any job. Only the members called.
package forms;

public class FormFillingState {
}
