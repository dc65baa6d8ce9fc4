// Stand-in for Room's database utilities, under the name the generated abp code uses.
package androidx.room.b;

import android.database.Cursor;

import androidx.room.w;
import androidx.room.z;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public static Cursor a(w database, z query, boolean maybeCopy) {
        return database.query(query);
    }

    /** Drops the triggers that keep full-text tables in step with their content tables. */
    public static void a(b.r.a.b_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE ?",
                new String[]{"room_fts_content_sync_%"})) {
            while (cursor.moveToNext()) triggers.add(cursor.getString(0));
        }
        for (String trigger : triggers) {
            db.b("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
