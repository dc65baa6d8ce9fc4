// Stand-in for Room's insertion adapter, under the name the generated abp code uses.
package androidx.room;

public abstract class f_2<T> extends SharedStatement<T> {
    public f_2(w database) {
        super(database);
    }

    /** Inserts the entity and returns its row id. */
    public final long a(T entity) {
        try (b.r.a.f_2 statement = bind(entity)) {
            return statement.executeInsert();
        }
    }

    public final void a(Iterable<? extends T> entities) {
        for (T entity : entities) {
            a(entity);
        }
    }
}
