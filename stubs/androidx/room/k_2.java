// Stand-in for Room's invalidation tracker, under the name the generated abp code uses.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class k_2 {
    public k_2(w database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
    }

    /** Sets up the table that records which tables were modified. */
    void a(b.r.a.b_2 db) {
        db.b("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
    }
}
