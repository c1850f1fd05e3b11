@file:JvmName("DocumentUtilsKt")

package com.teldatec.utils

import android.app.Activity
import android.os.Environment
import android.util.Base64
import android.widget.Toast
import java.io.File

/**
 * Saves a loan document (base64 PDF from GET /loan/history/{id}) as "<name>.pdf" in the app's
 * Downloads folder and tells the user where it went.
 */
fun savePdfToDownloads(activity: Activity, base64: String, name: String) {
    val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir
    val file = File(dir, "$name.pdf")
    file.writeBytes(Base64.decode(base64, Base64.DEFAULT))
    Toast.makeText(activity, "Saved to ${file.absolutePath}", Toast.LENGTH_SHORT).show()
}
