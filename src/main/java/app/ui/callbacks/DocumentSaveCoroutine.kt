package app.ui.callbacks

import android.util.Base64
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.LoanDocumentResponse
import com.teldatec.ui.ActivityLoanSummary
import android.content.Context
import com.teldatec.utils.openPdf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Decodes the base64 PDF of a loan document into a new file in the cache directory and
 * hands that file on to the main thread. Kind 0 saves the KFA, any other kind the sanction letter.
 */
internal class DocumentSaveCoroutine(
    private val result: ApiResult,
    private val activity: ActivityLoanSummary,
    private val kind: Int
) {
    suspend operator fun invoke() {
        try {
            // A result that is not a SuccessResponse throws here and is caught below, so no file
            // is written.
            val loanDocumentResponse = ((result as SuccessResponse).data as LoanDocumentResponse)
            val base64Content = Base64.decode(loanDocumentResponse.content, Base64.DEFAULT)

            // The millisecond timestamp gives each save its own name, so an earlier file is not
            // overwritten.
            val fileName = "${if (kind == 0) "loan_kfa_" else "sanction_letter_"}${System.currentTimeMillis()}.pdf"
            val pdfFile = File(activity.cacheDir, fileName)
            pdfFile.writeBytes(base64Content)

            // Decoding and writing run on the caller's dispatcher; only the handoff runs on Main.
            withContext(Dispatchers.Main, loanPdfBlock(activity, pdfFile, kind))

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A decode, cast or write failure is logged, and openPdf shows its failure toast.
            e.printStackTrace()
            withContext(Dispatchers.Main) { openPdf(activity, null, "") }
        }
    }
}

/** The Main-thread handoff of a saved document: LoanPdfCoroutine opens it in PdfActivity. */
internal fun loanPdfBlock(activity: ActivityLoanSummary, pdfFile: File, kind: Int): suspend CoroutineScope.() -> Any? =
    { LoanPdfCoroutine(activity, pdfFile, null, kind).invoke(this, null) }

/**
 * Decodes a base64 PDF into a new cache file named after baseFilename (as DocumentSaveCoroutine
 * does) and opens it with its title on the main thread; a failure shows openPdf's toast.
 */
internal suspend fun openBase64Pdf(context: Context, base64Content: String, baseFilename: String, title: String) {
    val pdfFile = try {
        File(context.cacheDir, "${baseFilename}_${System.currentTimeMillis()}.pdf").apply {
            writeBytes(Base64.decode(base64Content, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    withContext(Dispatchers.Main) { openPdf(context, pdfFile, title) }
}
