// Stand-in for Room's database base class, under the name the generated abp code uses. It runs on
// android.database.sqlite through the b.r.a stand-ins.
package androidx.room;

import android.database.Cursor;

import java.util.List;

public abstract class w {
    /** The open database, set by the open helper's callback when it opens. */
    public volatile b.r.a.b_2 a;
    /** Callbacks told when the database is created (a) and opened (b); the app registers none. */
    public List<Callback> h_3;
    private b.r.a.c_2 openHelper;
    private k_2 invalidationTracker;

    public void init(d_2 configuration) {
        openHelper = a(configuration);
        invalidationTracker = d();
    }

    protected abstract b.r.a.c_2 a(d_2 configuration);

    protected abstract k_2 d();

    public void a(b.r.a.b_2 db) {
        invalidationTracker.a(db);
    }

    /** Begins a transaction. */
    public void c() {
        openHelper.getWritableDatabase().beginTransaction();
    }

    /** Marks the transaction successful. */
    public void l() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the transaction. */
    public void e() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public Cursor query(z query) {
        return openHelper.getWritableDatabase().query(query.sql, query.args);
    }

    public b.r.a.f_2 compileStatement(String sql) {
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public void close() {
        openHelper.close();
    }

    public abstract static class Callback {
        public abstract void a(b.r.a.b_2 db);

        public abstract void b(b.r.a.b_2 db);
    }
}
