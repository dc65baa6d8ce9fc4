/*
 * Room database implementation with the single table abp at schema version 1. It builds one
 * AbpDaoImpl on demand, connects OpenHelperCallback to the SQLite open helper through
 * RoomOpenHelper, and exposes the protected RoomDatabase members that the callback needs.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class AbpDatabase_Impl extends AbpDatabase {
    private volatile AbpDao abpDao;

    @Override
    public AbpDao getAbpDao() {
        // Double-checked locking on this, with a volatile field, builds at most one DAO per
        // database.
        if (this.abpDao != null) {
            return this.abpDao;
        }
        synchronized (this) {
            if (this.abpDao == null) {
                this.abpDao = new AbpDaoImpl(this);
            }
            return this.abpDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table itself.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `abp`");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> tViewTables = new HashMap<String, Set<String>>(0);
        // Observes only the abp table, with no shadow tables and no views.
        return new InvalidationTracker(this, hashMap, tViewTables, "abp");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration aConfiguration) {
        // The first hash string is the one createAllTables writes into room_master_table;
        // RoomOpenHelper compares the two when the database opens.
        RoomOpenHelper tOpenHelper = new RoomOpenHelper(aConfiguration, new OpenHelperCallback(this, 1), "c7162f7d5433e51df59b67a5230a0978", "6b4cfd2672bfc522100a6f73350fae7f");
        SupportSQLiteOpenHelper.Configuration.Builder tBuilder = SupportSQLiteOpenHelper.Configuration.builder(aConfiguration.context);
        tBuilder.name(aConfiguration.name);
        tBuilder.callback(tOpenHelper);
        // The factory from the configuration creates the actual helper, using the configuration's
        // database name.
        return aConfiguration.sqliteOpenHelperFactory.create(tBuilder.build());
    }

    // RoomDatabase's members that OpenHelperCallback uses: it is no subclass, so it reaches them here.
    List<Callback> getCallbacks() {
        return mCallbacks;
    }

    void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
