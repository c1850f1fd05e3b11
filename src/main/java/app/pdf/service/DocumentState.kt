/*
 * ServiceState that holds the remote PDF document after the service connects.
 */
package app.pdf.service

import androidx.pdf.PdfDocumentRemote

public class DocumentState(public val document: PdfDocumentRemote) : ServiceState() {
}
