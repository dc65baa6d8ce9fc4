// Stand-in for Room's update and delete adapter, under the name the generated abp code uses.
package androidx.room;

public abstract class e_2<T> extends SharedStatement<T> {
    public e_2(w database) {
        super(database);
    }

    /** Runs the update or delete for the entity and returns the number of rows it changed. */
    public final int a(T entity) {
        try (b.r.a.f_2 statement = bind(entity)) {
            return statement.executeUpdateDelete();
        }
    }
}
