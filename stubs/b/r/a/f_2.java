// Stand-in for the support SQLite statement, under the name the generated abp code uses; it hands
// on to android.database.sqlite.SQLiteStatement.
package b.r.a;

import android.database.sqlite.SQLiteStatement;

import java.io.Closeable;

public class f_2 implements Closeable {
    private final SQLiteStatement statement;

    f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void close() {
        statement.close();
    }
}
