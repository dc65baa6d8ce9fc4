/*
 * Keeps one process-wide AbpPrefs, created on first request under the "abp" name, and stores the
 * next update time under the key "abpNextUpdateTime".
 */
package com.renleza.incognito.inbrowser.privatebrowser.prefs;

import android.content.Context;

public final class AbpPrefs extends d.c.a.a.a_2 {
    private static volatile AbpPrefs instance;

    public AbpPrefs(Context context) {
        this.a(context, "abp");
    }

    /**
     * The volatile field and the second null check under the lock build at most one instance; the
     * context passed on later calls is ignored.
     */
    public static AbpPrefs getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (AbpPrefs.class) {
            if (instance == null) {
                instance = new AbpPrefs(context);
            }
        }
        return instance;
    }

    public void setNextUpdateTime(long aTime) {
        this.a("abpNextUpdateTime", aTime);
    }
}
