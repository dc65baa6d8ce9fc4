/*
 * Zips the app's speeddial1.db database file into the given path as one entry of the same name, on
 * the loader's background thread. Each start forces a new run and each stop cancels it; the result
 * is true only when the archive was fully written.
 */
package d.b.c.g.h.backup;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DatabaseBackupLoader extends AsyncTaskLoader<Boolean> {

    private final File file;

    public DatabaseBackupLoader(Context context, File f) {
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
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            return false;
        }

        File database = getContext().getDatabasePath("speeddial1.db");

        // Resources close in reverse order, so the zip stream finishes its archive before the file
        // stream closes; an IOException thrown while closing after the return also ends in false.
        try (
                FileOutputStream os = new FileOutputStream(file);
                ZipOutputStream zos = new ZipOutputStream(os);
                FileInputStream is = new FileInputStream(database);
        ) {
            zos.putNextEntry(new ZipEntry("speeddial1.db"));
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) > 0) {
                zos.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
