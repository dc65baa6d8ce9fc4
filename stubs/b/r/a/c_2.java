// Stand-in for the support SQLite open helper, under the names the generated abp code uses (the
// helper, its callback, its configuration and that configuration's builder); it hands on to
// android.database.sqlite.SQLiteOpenHelper.
package b.r.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 {
    private final SQLiteOpenHelper helper;

    c_2(b_2 configuration) {
        a_2 callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new b.r.a.b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new b.r.a.b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new b.r.a.b_2(db));
            }
        };
    }

    public b.r.a.b_2 getWritableDatabase() {
        return new b.r.a.b_2(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }

    /** The callback told when the database is created, upgraded and opened. */
    public abstract static class a_2 {
        final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(b.r.a.b_2 db);

        public abstract void onUpgrade(b.r.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(b.r.a.b_2 db);
    }

    /** The helper's configuration: context, file name and callback. */
    public static class b_2 {
        final Context context;
        final String name;
        final c_2.a_2 callback;

        b_2(Context context, String name, c_2.a_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static a_2 a(Context context) {
            return new a_2(context);
        }

        public static class a_2 {
            private final Context context;
            private String name;
            private c_2.a_2 callback;

            a_2(Context context) {
                this.context = context;
            }

            public a_2 a(String name) {
                this.name = name;
                return this;
            }

            public a_2 a(c_2.a_2 callback) {
                this.callback = callback;
                return this;
            }

            public b_2 a() {
                return new b_2(context, name, callback);
            }
        }
    }

    public static class Factory {
        public c_2 a(b_2 configuration) {
            return new c_2(configuration);
        }
    }
}
