package com.teldatec.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import java.io.File

/**
 * Saves a base64 PDF as "<fileName>.pdf" in Downloads (through MediaStore from Android 10 on) and
 * tells the user whether it worked.
 */
fun savePdfToDownloads(context: Context, base64Content: String, fileName: String) {
    try {
        val bytes = Base64.decode(base64Content, Base64.DEFAULT)
        val name = "$fileName.pdf"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("No Downloads entry")
            context.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            File(dir, name).writeBytes(bytes)
        }
        Toast.makeText(context, "$name saved to Downloads", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, "Unable to save the document", Toast.LENGTH_SHORT).show()
    }
}
