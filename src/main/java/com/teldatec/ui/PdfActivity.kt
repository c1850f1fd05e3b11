/*
 * Shows a local PDF file whose path comes in the "pdf_path" intent extra, with the "letter" extra
 * as its heading. The file is wrapped in a FileProvider content URI and shown in an in-app
 * PdfViewerFragment where the platform allows it; otherwise it goes to an external app through
 * CustomerStateRouter.openPdf and this activity finishes. Failures show a toast and are reported
 * to Sentry. onDestroy deletes the file when the activity finishes, unless an external app was
 * opened, because that app may still need to read it.
 */
package com.teldatec.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.callbacks.InsetsPaddingListener
import com.teldatec.R
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.BusinessLogicException
import com.teldatec.utils.CaughtExceptionEnricher
import com.teldatec.utils.ClickActionHandler
import com.teldatec.utils.CustomerStateRouter
import androidx.pdf.viewer.fragment.PdfViewerFragment
import io.sentry.Sentry
import java.io.File
import storage.SecurePreferences

/**
 * Viewer screen built on SecureBaseActivity.
 */
class PdfActivity : SecureBaseActivity() {

  // Track if the PDF was opened via External App (True) or Internal Viewer (False)
  var openedExternally = false

  /**
   * Reuses a fragment already in the container, for example one the fragment manager restored
   * after recreation, and otherwise adds a new one.
   */
  private fun showPdfFragment(uri: Uri) {
    findViewById<View>(R.id.fragment_container).visibility = View.VISIBLE
    val fragment = supportFragmentManager
      .findFragmentById(R.id.fragment_container) as? PdfViewerFragment
    if(fragment != null )
    {
      fragment.documentUri = uri
      return
    }
    val newFragment = PdfViewerFragment()
    supportFragmentManager.beginTransaction()
      .add(R.id.fragment_container, newFragment)
      .commitNow()

    newFragment.documentUri = uri
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    enableEdgeToEdge()
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    setContentView(R.layout.activity_pdf_viewer)

    // 1. Setup Back Button
    findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ClickActionHandler(17, this))

    // Handle Main UI Insets
    ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsPaddingListener(3))

    // 2. Get Intent Data
    val pdfUrl = intent.getStringExtra("pdf_path")
    if (pdfUrl == null) {
      Toast.makeText(this, "Unable to open PDF", Toast.LENGTH_SHORT).show()
      finish()
      // finish only schedules the close, so return stops the rest of onCreate from running without
      // a path.
      return
    }

    // A missing title gives an empty heading.
    val title = intent.getStringExtra("letter") ?: ""

    val pdfFile = File(pdfUrl)
    if (!pdfFile.exists()) {
      Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
      finish()
      return
    }

    val authority = "$packageName.fileprovider"
    val uri = FileProvider.getUriForFile(this, authority, pdfFile)

    findViewById<TextView>(R.id.txtHeading).text = title

    try {
      // Use the in-app viewer where the PDF extension is available, or on Android 10-11
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 13 ||
        Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..Build.VERSION_CODES.R
      ) {

        showPdfFragment(uri)
        return
      }

      // Otherwise hand the PDF to an external app
      val opened = CustomerStateRouter.openPdf(this, uri)

    // When no app opens, the flag stays false, so the finish below still leads onDestroy to delete
    // the file.
    if (opened) {
      // External PDF app opened successfully
      openedExternally = true
    }
      finish()
    } catch (e: Exception) {
      Toast.makeText(this, "Unable to open pdf", Toast.LENGTH_SHORT).show()
      // Wraps the failure with two string resources as message and context, keeping e as the
      // cause.
      val customException = BusinessLogicException(
        getString(R.string.pdf_processing_error),
        getString(R.string.showPdfFromBase64_context),
        e
      )
      // Errors thrown while reporting are swallowed, so reporting cannot crash the screen; the
      // activity stays open after a failure.
      try {
        val userId = SecurePreferences(AppMessenger.appContext).getValue("userId")
        // CaughtExceptionEnricher gets the stored userId and the wrapped exception for the report.
        Sentry.captureException(customException, CaughtExceptionEnricher(userId, customException))
      } catch (logError: Exception) {
      }

      return
    }
  }

  override fun onDestroy() {
    super.onDestroy()
// Only delete the file if:
// 1. The Activity is actually finishing
// 2. We did NOT launch an external PDF app (if we did, we must keep the file!)
    if (isFinishing && !openedExternally) {
      val tempPdfUrl = intent.getStringExtra("pdf_path")
      tempPdfUrl?.let {
        val file = File(it)
        if(file.exists()) file.delete()
      }
    }
    // Clears the flag after onDestroy has used it.
    if(openedExternally) openedExternally = false
  }
}
