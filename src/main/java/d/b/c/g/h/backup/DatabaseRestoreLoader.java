package d.b.c.g.h.backup;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import web.browser.app.main.speeddial.DatabaseCacheHelper;
import web.browser.app.main.speeddial.DatabaseRefresher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loader that replaces the speed-dial database with the matching entry from a zip backup and
 * reloads the in-memory views of it.
 */
public class DatabaseRestoreLoader extends AsyncTaskLoader<Boolean> {

    private final File file;

    public DatabaseRestoreLoader(Context context, File f) {
        super(context);
        file = f;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public Boolean loadInBackground() {
        if (!file.exists() || !file.canRead()) return false;

        File database = getContext().getDatabasePath("speeddial1.db");

        // The backup is copied beside the database first; the current database is replaced only
        // once the archive has been read and held the entry, so a failed restore keeps the old data.
        File copy = new File(database.getPath() + ".restore");
        boolean found = false;

        try (
                FileInputStream is = new FileInputStream(file);
                ZipInputStream zis = new ZipInputStream(is);
                FileOutputStream os = new FileOutputStream(copy)
        ) {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // Only the entry named speeddial1.db is copied; other entries are skipped, and an
                // archive without it leaves the database as it was and returns false.
                if ( "speeddial1.db".equals(ze.getName()) ) {
                    found = true;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = zis.read(buf)) > 0) {
                        os.write(buf, 0, len);
                    }
                }
            }
            os.close();
            if (!found) return false;
            getContext().deleteDatabase("speeddial1.db");
            if (!copy.renameTo(database)) return false;
            // Caches and listeners are refreshed only after the stream closes cleanly inside the
            // try.
            DatabaseCacheHelper.reload(getContext());
            DatabaseRefresher.instance.refresh();
            DatabaseRefresher.instance.refresh();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            copy.delete();
        }

        return false;
    }
}
