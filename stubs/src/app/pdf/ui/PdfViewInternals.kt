package app.pdf.ui

import androidx.pdf.view.PdfView

// Stand-ins for the internal (R8-renamed) members of an older androidx.pdf PdfView that
// AnimatorDispatchListener's zoom-animation kind calls; the served PdfView keeps them private.
// They do nothing.

/** Stand-in: resets the view's animation state to the given value. */
fun PdfView.f(state: Int) {}

/** Stand-in: the end-of-animation step of a completed animation. */
fun PdfView.x() {}

/** Stand-in: clears the running animation. */
fun PdfView.j() {}
