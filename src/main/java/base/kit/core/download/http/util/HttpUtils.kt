package base.kit.core.download.http.util

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import app.browser.core.common.utils.file.FileUtils
import okhttp3.Request
import okhttp3.Response

private const val OCTET_STREAM = "application/octet-stream"
/**
 * For example, filename*=UTF-8''a%20b.pdf captures "a%20b.pdf", which is decoded to "a b.pdf".
 */
private val extendedFileName = Regex("""filename\*\s*=\s*[\w-]+'[^']*'([^;\s]+)""", RegexOption.IGNORE_CASE)
/**
 * A quoted name fills group 1 and a bare one group 2: filename="a b.pdf" or filename=a.pdf.
 */
private val plainFileName = Regex("""filename\s*=\s*(?:"([^"]*)"|([^;\s]+))""", RegexOption.IGNORE_CASE)

fun addCookie(builder: Request.Builder, cookie: String?) {
    // A null or empty cookie adds no header.
    if (!cookie.isNullOrEmpty()) builder.header("Cookie", cookie)
}

fun addReferer(builder: Request.Builder, referer: String?) {
    if (!referer.isNullOrEmpty()) builder.header("Referer", referer)
}

/** Tells the server the name the page gave the file, when it gave one. */
fun addFileNameHeader(builder: Request.Builder, context: Context, fileName: String?) {
    // The name is encoded, since header values cannot hold arbitrary characters.
    if (!fileName.isNullOrEmpty()) builder.header("X-File-Name", Uri.encode(fileName))
}

/** The response's MIME type without parameters, or an empty text. */
fun getContentType(resp: Response) = resp.header("Content-Type")?.substringBefore(';')?.trim() ?: ""

/**
 * -1 when the header is missing or not a number.
 */
fun getContentLength(resp: Response) = resp.header("Content-Length")?.toLongOrNull() ?: -1L

/**
 * Only the exact value "bytes" counts.
 */
fun isResumable(resp: Response) = resp.header("Accept-Ranges") == "bytes"

/** A name from the response's Content-Disposition and final URL; a generic type yields to the page's. */
fun getFileName(resp: Response, root: DocumentFile, url: String, mimeType: String, requestMimeType: String?) =
    resolveFileName(
        root, resp.request.url.toString(), resp.header("Content-Disposition"), null,
        if (mimeType == OCTET_STREAM) requestMimeType ?: mimeType else mimeType
    )

/**
 * The name to save a download under: the given file name, else the Content-Disposition's, else the
 * URL's last path segment, else "download"; with the MIME type's extension when it has none, and
 * made unique in the folder.
 */
fun resolveFileName(root: DocumentFile, url: String, contentDisposition: String?, fileName: String?, mimeType: String?): String {
    // The extended form is tried before the plain one, so it wins when both are present.
    var name = fileName?.takeIf { it.isNotEmpty() }
        ?: contentDisposition?.let { extendedFileName.find(it)?.groupValues?.get(1)?.let(Uri::decode) }
        ?: contentDisposition?.let { plainFileName.find(it)?.groupValues?.drop(1)?.firstOrNull(String::isNotEmpty) }
        ?: Uri.parse(url).lastPathSegment
    // Only the last part of a path counts, so a name cannot leave the folder.
    name = name?.substringAfterLast('/')?.substringAfterLast('\\')?.trim()?.takeIf { it.isNotEmpty() } ?: "download"
    // For example, "report" with application/pdf becomes "report.pdf". A name that has a dot keeps
    // it as it is.
    if (!name.contains('.') && mimeType != null) {
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { name += ".$it" }
    }
    // The name must be free of both finished and unfinished downloads.
    return FileUtils.getUniqueName(root, name, ".yuzudownload")
}
