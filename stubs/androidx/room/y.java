// Stand-in for Room's open helper callback, under the name the generated abp code uses: it creates
// the schema, validates an existing one and checks the identity hash when the database opens.
package androidx.room;

import android.database.Cursor;

public class y extends b.r.a.c_2.a_2 {
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public y(d_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(b.r.a.b_2 db) {
        boolean empty;
        try (Cursor cursor = db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", null)) {
            empty = cursor.moveToFirst() && cursor.getInt(0) == 0;
        }
        delegate.a(db);
        if (!empty) {
            delegate.g(db);
        }
        delegate.c(db);
    }

    /** No migrations are given, so an upgrade drops and recreates the tables. */
    @Override
    public void onUpgrade(b.r.a.b_2 db, int oldVersion, int newVersion) {
        delegate.e(db);
        delegate.b(db);
        delegate.a(db);
        delegate.f(db);
    }

    @Override
    public void onOpen(b.r.a.b_2 db) {
        String hash = null;
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            if (cursor.moveToFirst()) hash = cursor.getString(0);
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Expected identity hash: "
                    + identityHash + ", found: " + hash);
        }
        delegate.d(db);
    }

    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates all tables. */
        public abstract void a(b.r.a.b_2 db);

        /** Drops all tables. */
        public abstract void b(b.r.a.b_2 db);

        /** Called after the tables are first created. */
        protected abstract void c(b.r.a.b_2 db);

        /** Called when the database opens. */
        public abstract void d(b.r.a.b_2 db);

        /** Called before a migration. */
        public abstract void e(b.r.a.b_2 db);

        /** Called after a migration. */
        public abstract void f(b.r.a.b_2 db);

        /** Throws when the tables found differ from the expected schema. */
        protected abstract void g(b.r.a.b_2 db);
    }
}
