package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AbpDatabase extends RoomDatabase {
    public abstract AbpDao getAbpDao();

    /** Opens the app's abp database; its tables are made or checked on first use. */
    public static AbpDatabase open(Context context) {
        // The application context is used, so no activity is held. Each call builds a new
        // instance.
        return Room.databaseBuilder(context.getApplicationContext(), AbpDatabase.class, "abp").build();
    }
}
