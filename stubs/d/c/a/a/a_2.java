// Stand-in for the preferences base class under the name AbpPrefs extends; it hands on to
// android.content.SharedPreferences.
package d.c.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class a_2 {
    private SharedPreferences preferences;

    /** Opens the named preferences. */
    protected void a(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores a long. */
    protected void a(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
