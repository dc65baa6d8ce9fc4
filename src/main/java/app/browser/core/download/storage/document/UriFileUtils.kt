package app.browser.core.download.storage.document

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * Any scheme but file is taken as a tree Uri. A null from fromTreeUri throws here.
 */
object UriFileUtils {
    /** The folder at a file Uri, or the document tree a folder picker returned. */
    fun fromUri(uri: Uri, context: Context): DocumentFile =
        if (uri.scheme == "file") DocumentFile.fromFile(File(uri.path!!)) else DocumentFile.fromTreeUri(context, uri)!!
}
