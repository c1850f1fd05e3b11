/*
 * Turns an activity's window into test output: savePng draws the decor view onto a white bitmap
 * and writes it as a PNG, and dump walks the same view tree into an indented text listing.
 */
package com.teldatec

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File

/** Test helpers: PNG of an activity's window (needs @GraphicsMode(NATIVE)) and a text dump of its views. */
object Screens {
    fun savePng(activity: Activity, file: File) {
        // Runs pending main-looper work first so that layout is done; a window with zero size
        // would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun dump(v: View, indent: String = "", out: StringBuilder = StringBuilder()): StringBuilder {
        // Ids with no resource entry, such as generated ones, make the lookup throw; runCatching
        // leaves them without a name.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        out.append(indent).append(v.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (v is TextView && v.text.isNotEmpty()) out.append(" \"").append(v.text).append('"')
        out.append(" [").append(v.width).append('x').append(v.height).append("]\n")
        // Recurses depth-first, adding two spaces per level, into the one builder that is
        // returned.
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ", out)
        return out
    }
}
