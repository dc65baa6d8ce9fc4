package app.browser.core.common.utils.file

import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile

object FileUtils {
    /** The MIME type of the name's extension, application/octet-stream when it is unknown. */
    fun getMimeType(name: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
            ?: "application/octet-stream"

    /**
     * The name, or "name (n).ext" with the first n that is free, where neither the name nor the
     * name with the suffix (an unfinished download) is in the folder.
     */
    fun getUniqueName(root: DocumentFile, name: String, suffix: String): String {
        // A dot only at index 0 counts as part of the name, so ".profile" becomes ".profile (1)"
        // rather than " (1).profile".
        val dot = name.lastIndexOf('.').takeIf { it > 0 } ?: name.length
        var candidate = name
        var n = 1
        while (root.findFile(candidate) != null || root.findFile(candidate + suffix) != null) {
            // Each try builds on the given name, not the last try: "a.txt" gives "a (1).txt", then
            // "a (2).txt".
            candidate = "${name.substring(0, dot)} (${n++})${name.substring(dot)}"
        }
        return candidate
    }
}
