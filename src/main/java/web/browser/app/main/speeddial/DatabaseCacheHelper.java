package web.browser.app.main.speeddial;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCacheHelper {
    /**
     * The app keeps no speed-dial database open, so only SQLite's cached pages are dropped; the
     * next use opens the restored file.
     */
    public static void reload(Context context) {
        // Asks SQLite to free memory it holds but does not need; no database is closed.
        SQLiteDatabase.releaseMemory();
    }
}
