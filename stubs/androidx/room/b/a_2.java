// Stand-in for Room's cursor utilities, under the name the generated abp code uses.
package androidx.room.b;

import android.database.Cursor;

public final class a_2 {
    public static int a(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
