package app.pdf.ui

// Stand-in for the page-indicator fader of an older androidx.pdf viewer (an internal class the
// served androidx.pdf no longer holds), with only the members the app's merged classes name.
class PageIndicatorFader(val indicator: PageIndicator) {
    var visible: Boolean = true
        private set

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
