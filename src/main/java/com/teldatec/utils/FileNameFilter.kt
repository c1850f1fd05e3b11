/*
 * Accepts files whose name contains the pattern, matching case-sensitively: "pdf" matches "a.pdf"
 * but not "A.PDF".
 */
package com.teldatec.utils

import java.io.File
import java.io.FileFilter

public class FileNameFilter(private val pattern: String) : FileFilter {
    override fun accept(file: File): Boolean {
        return file.name.contains(pattern, ignoreCase = false)
    }
}
