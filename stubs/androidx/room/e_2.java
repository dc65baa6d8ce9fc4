// Stand-in for Room's update and delete adapter, under the name the generated abp code uses.
package androidx.room;

public abstract class e_2<T> {
    private final w database;

    public e_2(w database) {
        this.database = database;
    }

    protected abstract String c();

    protected abstract void a(b.r.a.f_2 statement, T entity);

    /** Runs the update or delete for the entity and returns the number of rows it changed. */
    public final int a(T entity) {
        try (b.r.a.f_2 statement = database.compileStatement(c())) {
            a(statement, entity);
            return statement.executeUpdateDelete();
        }
    }
}
