/*
 * Checks under Robolectric how resolveFileName names a download and how MetaData.create names a
 * file when no network probe is made. Names are resolved inside a DocumentFile over a cache
 * folder, so files written there beforehand make the later names unique.
 */
package base.kit.core.download.http.util

import androidx.documentfile.provider.DocumentFile
import com.renleza.incognito.download.core.data.DownloadRequest
import com.renleza.incognito.download.core.data.MetaData
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileNameTest {
    private val app = RuntimeEnvironment.getApplication()
    private val folder = File(app.cacheDir, "names").apply { mkdirs() }
    private val root = DocumentFile.fromFile(folder)

    private fun name(url: String, disposition: String? = null, fileName: String? = null, mimeType: String? = null) =
        resolveFileName(root, url, disposition, fileName, mimeType)

    @Test
    fun nameComesFromTheGivenNameTheDispositionTheUrlOrADefault() {
        // An explicit file name comes before the disposition and the URL.
        assertEquals("given.txt", name("https://h/u.bin", "attachment; filename=cd.txt", "given.txt"))
        // The UTF-8 percent-encoded filename* is taken over the plain filename, and %20 becomes a
        // space.
        assertEquals("na me.txt", name("https://h/u.bin", "attachment; filename=\"plain.txt\"; filename*=UTF-8''na%20me.txt"))
        assertEquals("quoted name.txt", name("https://h/u.bin", "attachment; filename=\"quoted name.txt\""))
        assertEquals("bare.txt", name("https://h/u.bin", "inline; filename=bare.txt; size=3"))
        assertEquals("u.bin", name("https://h/dir/u.bin?x=1", "inline"))
        // Directory parts in the disposition are dropped, and only the last segment is kept.
        assertEquals("passwd", name("https://h/u", "attachment; filename=\"../../etc/passwd\""))
        // With no path segment, no disposition and no name, the result is download.
        assertEquals("download", name("https://h/"))
    }

    @Test
    fun nameTakesTheTypesExtensionOnlyWhenItHasNoneAndIsMadeUnique() {
        assertEquals("picture.png", name("https://h/picture", mimeType = "image/png"))
        // An extension that is already there stays, even when the MIME type points to another.
        assertEquals("picture.jpg", name("https://h/picture.jpg", mimeType = "image/png"))
        File(folder, "taken.txt").writeText("x")
        // A name with the .yuzudownload suffix also counts as taken, so (1) is skipped and the
        // result is taken (2).txt.
        File(folder, "taken (1).txt.yuzudownload").writeText("x")
        assertEquals("taken (2).txt", name("https://h/taken.txt"))
    }

    @Test
    fun metaDataFallsBackToTheUrlWithoutAProbe() {
        val meta = MetaData.create(app, OkHttpClient(), root, "content://h/files/clip", DownloadRequest(null, null, "text/plain"))
        // The name takes .txt from the request's text/plain, yet the type reported is
        // octet-stream, the size is unknown (-1) and resuming is off.
        assertEquals("clip.txt", meta.name)
        assertEquals("application/octet-stream", meta.mimeType)
        assertEquals(-1L, meta.size)
        assertEquals(false, meta.resumable)
    }
}
