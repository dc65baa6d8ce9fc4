// Stand-in for Room's insertion adapter, under the name the generated abp code uses.
package androidx.room;

public abstract class f_2<T> {
    private final w database;

    public f_2(w database) {
        this.database = database;
    }

    protected abstract String c();

    protected abstract void a(b.r.a.f_2 statement, T entity);

    /** Inserts the entity and returns its row id. */
    public final long a(T entity) {
        try (b.r.a.f_2 statement = database.compileStatement(c())) {
            a(statement, entity);
            return statement.executeInsert();
        }
    }

    public final void a(Iterable<? extends T> entities) {
        for (T entity : entities) {
            a(entity);
        }
    }
}
