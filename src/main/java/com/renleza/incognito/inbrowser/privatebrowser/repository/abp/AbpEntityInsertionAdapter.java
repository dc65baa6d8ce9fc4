package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.f_2;
import androidx.room.w;

class AbpEntityInsertionAdapter extends f_2<AbpEntity> {
    final AbpDaoImpl database;

    AbpEntityInsertionAdapter(AbpDaoImpl daoimpl, w aDatabase) {
        super(aDatabase);
        this.database = daoimpl;
    }

    /**
     * Indices 1 to 10 follow the column order in c(). A null text field takes the one-argument
     * call, and enabled is written as 1 or 0.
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
    }

    @Override
    public String c() {
        return "INSERT OR ABORT INTO `abp`(`entityId`,`url`,`title`,`lastUpdate`,`lastLocalUpdate`,`expires`,`version`,`homePage`,`lastModified`,`enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

}
