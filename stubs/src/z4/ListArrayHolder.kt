// Stand-in for androidx.pdf's form-filling state (Kotlin-internal PdfFormFillingState) as
// pdf/layout/PdfViewportLayout reads it: the form widgets of each page.
package z4

import androidx.pdf.models.FormWidgetInfo

class ListArrayHolder {
    val widgetsByPage: MutableMap<Int, List<FormWidgetInfo>> = HashMap()
}
