/*
 * Runs the browser's backup and restore menu items against the speed dial database file and reads
 * each outcome from the latest toast. run resets the toasts, clicks the item and waits for a new
 * toast, so each call sees only its own message. A DatabaseRefresher listener counts how many
 * refreshes are announced while the two successful runs take place.
 */
package d.b.c.g.h.backup

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.renleza.incognito.R
import com.renleza.incognito.startBrowser
import com.renleza.incognito.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import web.browser.app.main.speeddial.DatabaseRefresher

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val path = RuntimeEnvironment.getApplication().getDatabasePath("speeddial1.db")
    private fun speedDial() = SQLiteDatabase.openOrCreateDatabase(path, null)

    @Test
    fun speedDialIsBackedUpAndRestoredFromTheMenu() {
        path.parentFile!!.mkdirs()
        // The database exists before the browser starts, so the backup has two rows to save.
        speedDial().use { it.execSQL("CREATE TABLE dial (title TEXT)"); it.execSQL("INSERT INTO dial VALUES ('a'), ('b')") }
        val browser = startBrowser().get()
        fun run(item: Int): String {
            ShadowToast.reset()
            shadowOf(browser).clickMenuItem(item)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        var refreshed = 0
        val listener = Runnable { refreshed++ }
        DatabaseRefresher.instance.addListener(listener)

        assertEquals("Done", run(R.id.backup))
        speedDial().use { it.execSQL("DELETE FROM dial") }
        assertEquals("Done", run(R.id.restore))
        assertEquals(2L, speedDial().use { DatabaseUtils.queryNumEntries(it, "dial") })
        // Two refreshes were announced across the successful backup and restore runs.
        assertEquals(2, refreshed)
        DatabaseRefresher.instance.removeListener(listener)

        // A backup file that is not a zip makes the restore fail and leaves the current rows in
        // place.
        browser.backupFile.writeText("not a zip")
        assertEquals("Failed", run(R.id.restore))
        assertEquals(2L, speedDial().use { DatabaseUtils.queryNumEntries(it, "dial") })
        browser.backupFile.delete()
        // A missing backup file also makes the restore fail.
        assertEquals("Failed", run(R.id.restore))
        browser.backupFile.parentFile!!.delete()
        // A plain file where the backup folder should be makes the backup fail.
        browser.backupFile.parentFile!!.writeText("a file where the folder should be")
        assertEquals("Failed", run(R.id.backup))
    }
}
