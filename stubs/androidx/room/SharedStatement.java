// Stand-in for Room's shared statement, the base of the generated code's insert and update/delete
// adapters: it compiles the adapter's SQL and binds an entity to it.
package androidx.room;

abstract class SharedStatement<T> {
    private final w database;

    SharedStatement(w database) {
        this.database = database;
    }

    protected abstract String c();

    protected abstract void a(b.r.a.f_2 statement, T entity);

    b.r.a.f_2 bind(T entity) {
        b.r.a.f_2 statement = database.compileStatement(c());
        a(statement, entity);
        return statement;
    }
}
