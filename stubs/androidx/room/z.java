// Stand-in for Room's query object, under the name the generated abp code uses.
package androidx.room;

import java.util.Arrays;

public final class z {
    final String sql;
    final String[] args;

    private z(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static z a(String sql, int argCount) {
        return new z(sql, argCount);
    }

    /** Releases the query: its bound arguments are dropped. */
    public void b() {
        Arrays.fill(args, null);
    }
}
