// Stand-in for an androidx.pdf form element type R8 moved into app.pdf.ui (UiElement), held by
// listeners/MultiPurposeWrapper.kt kind 7; not reached by any job. Only the members called.
package app.pdf.ui;

public class UiElement {
}
