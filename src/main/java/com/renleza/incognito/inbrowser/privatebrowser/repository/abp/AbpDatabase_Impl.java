package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.y;

import java.util.HashMap;
import java.util.Set;

public final class AbpDatabase_Impl extends AbpDatabase {
    private volatile AbpDao abpDao;

    /**
     * Lazily creates one AbpDaoImpl per database. The volatile field plus the lock keep two
     * threads from each building their own.
     */
    @Override
    public AbpDao getAbpDao() {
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
    protected androidx.room.k_2 d() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> tViewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.k_2(this, hashMap, tViewTables, "abp");
    }

    @Override
    protected b.r.a.c_2 a(androidx.room.d_2 aConfiguration) {
        // The first hash must equal the one OpenHelperCallback writes into room_master_table.
        // Version 1 is passed to the callback.
        y tOpenHelper = new y(aConfiguration, new OpenHelperCallback(this, 1), "c7162f7d5433e51df59b67a5230a0978", "6b4cfd2672bfc522100a6f73350fae7f");
        b.r.a.c_2.b_2.a_2 tBuilder = b.r.a.c_2.b_2.a(aConfiguration.b);
        tBuilder.a(aConfiguration.c);
        tBuilder.a(tOpenHelper);
        return aConfiguration.a.a(tBuilder.a());
    }
}
