// Stand-in for Room's database configuration, under the name the generated abp code uses.
package androidx.room;

import android.content.Context;

import b.r.a.c_2;

public class d_2 {
    public final c_2.Factory a;
    public final Context b;
    public final String c;

    public d_2(Context context, String name, c_2.Factory factory) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
