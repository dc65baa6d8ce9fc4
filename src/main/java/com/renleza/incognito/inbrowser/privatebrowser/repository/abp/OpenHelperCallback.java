/*
 * Supplies RoomOpenHelper with the abp schema and the lifecycle hooks for AbpDatabase_Impl.
 * createAllTables builds the table and records the identity hash, and onCreate and onOpen hand the
 * database to the registered RoomDatabase callbacks. validateMigration compares the live table
 * with the expected layout after a migration. onOpen must store the database and start
 * invalidation tracking before any callback runs.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema for version 1 of the abp table. The SQL in createAllTables() and the expected columns in
 * validateMigration() must be changed together.
 */
class OpenHelperCallback extends RoomOpenHelper.Delegate {
    /**
     * Reached through the package methods that AbpDatabase_Impl adds for its protected members.
     */
    final AbpDatabase_Impl database;

    OpenHelperCallback(AbpDatabase_Impl abpDatabase_Impl, int version) {
        // The version passed in, 1 from createOpenHelper, is the schema version that Room compares
        // with the version stored in the file.
        super(version);
        this.database = abpDatabase_Impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `abp` (`entityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `lastUpdate` TEXT, `lastLocalUpdate` INTEGER NOT NULL, `expires` INTEGER NOT NULL, `version` TEXT, `homePage` TEXT, `lastModified` TEXT, `enabled` INTEGER NOT NULL)");
        // Row 42 of room_master_table holds the identity hash; INSERT OR REPLACE overwrites an
        // existing row, and the string matches the first hash given to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7162f7d5433e51df59b67a5230a0978')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only abp is dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `abp`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        if (this.database.getCallbacks() != null) {
            // The size is read once before the loop, so the number of callbacks run is fixed at
            // the start; the null check covers a database built without callbacks.
            int tSize = this.database.getCallbacks().size();
            for (int i = 0; i < tSize; ++i) {
                this.database.getCallbacks().get(i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is set first, so it holds db when the tracker starts and the callbacks run.
        this.database.setDatabase(db);
        // Starts invalidation tracking on the opened database before the callbacks below see it.
        this.database.initInvalidationTracker(db);
        if (this.database.getCallbacks() != null) {
            int tSize = this.database.getCallbacks().size();
            for (int i = 0; i < tSize; ++i) {
                this.database.getCallbacks().get(i).onOpen(db);
            }
        }
    }

    /**
     * Nothing runs after a migration; the table check happens in validateMigration.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase db) {
        // The third argument is true exactly for the NOT NULL columns in createAllTables(), and only entityId
        // has 1 as the last argument, matching its PRIMARY KEY. Any difference found by equals
        // throws IllegalStateException with both descriptions.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(10);
        hashMap.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 1));
        hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        hashMap.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", false, 0));
        hashMap.put("lastLocalUpdate", new TableInfo.Column("lastLocalUpdate", "INTEGER", true, 0));
        hashMap.put("expires", new TableInfo.Column("expires", "INTEGER", true, 0));
        hashMap.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        hashMap.put("homePage", new TableInfo.Column("homePage", "TEXT", false, 0));
        hashMap.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0));
        hashMap.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> tForeignKeys = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> tIndices = new HashSet<TableInfo.Index>(0);
        TableInfo tExpected = new TableInfo("abp", hashMap, tForeignKeys, tIndices);
        // Reads the columns, foreign keys and indices that the abp table actually has in db.
        TableInfo tFound = TableInfo.read(db, "abp");
        // The empty foreign key and index sets mean the table must have neither to pass.
        if (tExpected.equals(tFound)) return;
        throw new IllegalStateException("Migration didn't properly handle abp(com.renleza.incognito.inbrowser.privatebrowser.repository.abp.AbpEntity).\n Expected:\n" + tExpected + "\n Found:\n" + tFound);
    }
}
