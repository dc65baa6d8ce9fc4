package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import android.content.Context;

import androidx.room.d_2;
import androidx.room.w;

public abstract class AbpDatabase extends w {
    public abstract AbpDao getAbpDao();

    /** Opens the app's abp database; its tables are made or checked on first use. */
    public static AbpDatabase open(Context context) {
        AbpDatabase database = new AbpDatabase_Impl();
        database.init(new d_2(context.getApplicationContext(), "abp", new b.r.a.c_2.Factory()));
        return database;
    }
}
