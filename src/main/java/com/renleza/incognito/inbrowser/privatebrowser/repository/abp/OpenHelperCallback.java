package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.b.c_2;
import androidx.room.y;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema for version 1 of the abp table. The SQL in a() and the expected columns in g() must be
 * changed together.
 */
class OpenHelperCallback extends y.a_2 {
    final AbpDatabase_Impl database;

    OpenHelperCallback(AbpDatabase_Impl abpDatabase_Impl, int version) {
        super(version);
        this.database = abpDatabase_Impl;
    }

    @Override
    public void a(b.r.a.b_2 db) {
        // The hash written with id 42 must equal the first hash passed in AbpDatabase_Impl. IF NOT
        // EXISTS keeps a repeated run from failing.
        db.b("CREATE TABLE IF NOT EXISTS `abp` (`entityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `lastUpdate` TEXT, `lastLocalUpdate` INTEGER NOT NULL, `expires` INTEGER NOT NULL, `version` TEXT, `homePage` TEXT, `lastModified` TEXT, `enabled` INTEGER NOT NULL)");
        db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7162f7d5433e51df59b67a5230a0978')");
    }

    @Override
    public void b(b.r.a.b_2 db) {
        // Drops only abp; room_master_table is left in place.
        db.b("DROP TABLE IF EXISTS `abp`");
    }

    @Override
    protected void c(b.r.a.b_2 db) {
        if (this.database.h_3 != null) {
            int tSize = this.database.h_3.size();
            for (int i = 0; i < tSize; ++i) {
                this.database.h_3.get(i).a(db);
            }
        }
    }

    @Override
    public void d(b.r.a.b_2 db) {
        // Field a is set first, so it already holds db when a(db) and the h_3 loop run.
        this.database.a = db;
        this.database.a(db);
        if (this.database.h_3 != null) {
            int tSize = this.database.h_3.size();
            for (int i = 0; i < tSize; ++i) {
                this.database.h_3.get(i).b(db);
            }
        }
    }

    @Override
    public void e(b.r.a.b_2 db) {
    }

    @Override
    public void f(b.r.a.b_2 db) {
        androidx.room.b.b_2.a(db);
    }

    @Override
    protected void g(b.r.a.b_2 db) {
        // The third argument is true exactly for the NOT NULL columns in a(), and only entityId
        // has 1 as the last argument, matching its PRIMARY KEY. Any difference found by equals
        // throws IllegalStateException with both descriptions.
        HashMap<String, c_2.a_2> hashMap = new HashMap<String, c_2.a_2>(10);
        hashMap.put("entityId", new c_2.a_2("entityId", "INTEGER", true, 1));
        hashMap.put("url", new c_2.a_2("url", "TEXT", true, 0));
        hashMap.put("title", new c_2.a_2("title", "TEXT", false, 0));
        hashMap.put("lastUpdate", new c_2.a_2("lastUpdate", "TEXT", false, 0));
        hashMap.put("lastLocalUpdate", new c_2.a_2("lastLocalUpdate", "INTEGER", true, 0));
        hashMap.put("expires", new c_2.a_2("expires", "INTEGER", true, 0));
        hashMap.put("version", new c_2.a_2("version", "TEXT", false, 0));
        hashMap.put("homePage", new c_2.a_2("homePage", "TEXT", false, 0));
        hashMap.put("lastModified", new c_2.a_2("lastModified", "TEXT", false, 0));
        hashMap.put("enabled", new c_2.a_2("enabled", "INTEGER", true, 0));
        HashSet<c_2.b_2> tForeignKeys = new HashSet<c_2.b_2>(0);
        HashSet<c_2.d_2> tIndices = new HashSet<c_2.d_2>(0);
        c_2 tExpected = new c_2("abp", hashMap, tForeignKeys, tIndices);
        c_2 tFound = c_2.a(db, "abp");
        if (tExpected.equals(tFound)) return;
        IllegalStateException tIllegalstateException = new IllegalStateException("Migration didn't properly handle abp(com.renleza.incognito.inbrowser.privatebrowser.repository.abp.AbpEntity).\n Expected:\n" + tExpected + "\n Found:\n" + tFound);
        throw tIllegalstateException;
    }
}
