package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.e_2;
import androidx.room.w;

class AbpEntityUpdateAdapter extends e_2<AbpEntity> {
    final AbpDaoImpl database;

    AbpEntityUpdateAdapter(AbpDaoImpl daoimpl, w aDatabase) {
        super(aDatabase);
        this.database = daoimpl;
    }

    /**
     * Indices 1 to 10 use the same binding order as the insert adapter. Index 11 feeds the WHERE
     * clause, so entityId is bound twice and the row keeps its key.
     */
    @Override
    public void a(b.r.a.f_2 statement, AbpEntity abpEntity) {
        statement.a(1, abpEntity.getEntityId());
        if (abpEntity.getUrl() == null) {
            statement.a(2);
        } else {
            statement.a(2, abpEntity.getUrl());
        }
        if (abpEntity.getTitle() == null) {
            statement.a(3);
        } else {
            statement.a(3, abpEntity.getTitle());
        }
        if (abpEntity.getLastUpdate() == null) {
            statement.a(4);
        } else {
            statement.a(4, abpEntity.getLastUpdate());
        }
        statement.a(5, abpEntity.getLastLocalUpdate());
        statement.a(6, abpEntity.getExpires());
        if (abpEntity.getVersion() == null) {
            statement.a(7);
        } else {
            statement.a(7, abpEntity.getVersion());
        }
        if (abpEntity.getHomePage() == null) {
            statement.a(8);
        } else {
            statement.a(8, abpEntity.getHomePage());
        }
        if (abpEntity.getLastModified() == null) {
            statement.a(9);
        } else {
            statement.a(9, abpEntity.getLastModified());
        }
        statement.a(10, (long)(abpEntity.getEnabled() ? 1 : 0));
        statement.a(11, abpEntity.getEntityId());
    }

    @Override
    public String c() {
        // There is no nullif here, so an entity with entityId 0 updates nothing unless a row has
        // key 0.
        return "UPDATE OR ABORT `abp` SET `entityId` = ?,`url` = ?,`title` = ?,`lastUpdate` = ?,`lastLocalUpdate` = ?,`expires` = ?,`version` = ?,`homePage` = ?,`lastModified` = ?,`enabled` = ? WHERE `entityId` = ?";
    }

}
