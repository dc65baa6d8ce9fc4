/*
 * Checks the ad-block subscription storage and helpers: the Room AbpDatabase and its dao, the
 * HostsParser and GlobConverter text transforms, and the update time kept by AbpPrefs. entity
 * builds an AbpEntity with fixed values except id, title and enabled. fields lists every property
 * so that entities compare by value without relying on AbpEntity's own equality. The database
 * tests use the on-disk file named abp, so the reopen step reads back what the same test wrote.
 */
package com.renleza.incognito.inbrowser.privatebrowser

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renleza.incognito.inbrowser.privatebrowser.filter.GlobConverter
import com.renleza.incognito.inbrowser.privatebrowser.filter.HostsParser
import com.renleza.incognito.inbrowser.privatebrowser.prefs.AbpPrefs
import com.renleza.incognito.inbrowser.privatebrowser.repository.abp.AbpDatabase
import com.renleza.incognito.inbrowser.privatebrowser.repository.abp.AbpEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AbpTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The url embeds the title through a string template, so a null title gives a url ending in
     * null.txt.
     */
    private fun entity(id: Int, title: String?, enabled: Boolean = true) =
        AbpEntity(id, "https://lists.example/$title.txt", title, "2026-12-01", 1700L, 4, "v2", "https://home.example/", "Tue", enabled)

    private fun AbpEntity.fields() =
        listOf(entityId, url, title, lastUpdate, lastLocalUpdate, expires, version, homePage, lastModified, enabled)

    @Test
    fun subscriptionsAreStoredChangedAndKeptAcrossReopening() = runBlocking {
        val database = AbpDatabase.open(app)
        val dao = database.abpDao
        // An id of 0 lets the database assign ids, here 1 and then 2, which insert returns.
        assertEquals(1L, dao.insert(entity(0, "easy")))
        assertEquals(2L, dao.insert(entity(0, null, enabled = false)))
        assertEquals(listOf(entity(1, "easy").fields(), entity(2, null, false).fields()), dao.getAll().map { it.fields() })

        // update and delete match rows by id: row 1 takes all the new fields, and row 2 is deleted
        // even though the passed title differs.
        dao.update(entity(1, "renamed", enabled = false))
        dao.delete(entity(2, "ignored"))
        // Assigned ids continue at 3 and 4 after the deletion.
        dao.insertAll(listOf(entity(0, "third"), entity(0, "fourth")))
        database.close()

        // Reopening after close shows the changes were written to disk.
        val reopened = AbpDatabase.open(app).abpDao.getAll()
        assertEquals(listOf(entity(1, "renamed", false), entity(3, "third"), entity(4, "fourth")).map { it.fields() },
            reopened.map { it.fields() })
    }

    @Test
    fun aMigrationThatLeavesAnotherSchemaIsRefused() {
        // Creates a version 2 file whose table has only two columns, so Room must bring it down
        // through the migration from 2 to 1 that the builder is given.
        app.getDatabasePath("abp").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("abp"), null).use {
            it.execSQL("CREATE TABLE abp (entityId INTEGER PRIMARY KEY, url TEXT)")
            it.version = 2
        }
        val database = Room.databaseBuilder(app, AbpDatabase::class.java, "abp")
            .addMigrations(object : Migration(2, 1) { override fun migrate(database: SupportSQLiteDatabase) {} }).build()
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { database.abpDao.getAll() } }
        assertTrue(error.message!!.startsWith("Migration didn't properly handle abp"))
    }

    @Test
    fun hostsLinesBecomeRulesWithTheAddressAsH() {
        val hosts = "# comment\n\n  // note\n127.0.0.1 ads.example # 127.0.0.1\n0.0.0.0 track.example\nplain.example\n"
        // With the flag true, comment and blank lines are dropped and each address becomes h, even
        // one inside a trailing comment; a line with no address is kept as it is.
        assertEquals(listOf("h ads.example # h", "h track.example", "plain.example"), HostsParser.parse(hosts, true).map { it.text })
        // With the flag false, the comment lines are kept as text.
        assertEquals(listOf("# comment", "// note"), HostsParser.parse(hosts, false).map { it.text }.take(2))
    }

    @Test
    fun globsBecomeRegexText() {
        val converter = GlobConverter()
        // * becomes .*, ? becomes a single ., and a literal dot is escaped.
        assertEquals(""".*\.ad.""", converter.convert("*.ad?"))
        // + becomes .+, # becomes \d, and the regex metacharacters are escaped.
        assertEquals("""a.+b\d\(c\)\[d\]\{e\}\|\^\$""", converter.convert("a+b#(c)[d]{e}|^$"))
        // A backslash makes the next character literal, escaped once in the regex text.
        assertEquals("""\*\?\+\#\\\.""", converter.convert("""\*\?\+\#\."""))
    }

    @Test
    fun nextUpdateTimeIsStoredInTheAbpPreferences() {
        // The value lands in the preferences file named abp under the key abpNextUpdateTime.
        AbpPrefs.getInstance(app).setNextUpdateTime(1234L)
        assertEquals(1234L, app.getSharedPreferences("abp", 0).getLong("abpNextUpdateTime", 0))
    }
}
