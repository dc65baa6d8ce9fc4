/*
 * Room adapter that writes a full AbpEntity as a new abp row, binding all ten columns from the
 * entity's getters.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class AbpEntityInsertionAdapter extends EntityInsertionAdapter<AbpEntity> {
    final AbpDaoImpl dao;

    AbpEntityInsertionAdapter(AbpDaoImpl daoimpl, RoomDatabase aDatabase) {
        super(aDatabase);
        this.dao = daoimpl;
    }

    /**
     * Indices 1 to 10 follow the column order in createQuery(). A null text field is bound as null,
     * and enabled is written as 1 or 0.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, AbpEntity abpEntity) {
        // Through nullif in the SQL, an entityId of 0 is stored as NULL, so AUTOINCREMENT assigns
        // the next id; any other value is inserted as given.
        statement.bindLong(1, abpEntity.getEntityId());
        if (abpEntity.getUrl() == null) {
            // url is NOT NULL in the table, so binding null here makes the insert fail.
            statement.bindNull(2);
        } else {
            statement.bindString(2, abpEntity.getUrl());
        }
        if (abpEntity.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, abpEntity.getTitle());
        }
        if (abpEntity.getLastUpdate() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, abpEntity.getLastUpdate());
        }
        statement.bindLong(5, abpEntity.getLastLocalUpdate());
        statement.bindLong(6, abpEntity.getExpires());
        if (abpEntity.getVersion() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, abpEntity.getVersion());
        }
        if (abpEntity.getHomePage() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, abpEntity.getHomePage());
        }
        if (abpEntity.getLastModified() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, abpEntity.getLastModified());
        }
        statement.bindLong(10, abpEntity.getEnabled() ? 1 : 0);
    }

    @Override
    public String createQuery() {
        // OR ABORT turns a conflict, such as an existing entityId, into an exception that aborts
        // this statement, so the calling transaction ends without being marked successful.
        return "INSERT OR ABORT INTO `abp`(`entityId`,`url`,`title`,`lastUpdate`,`lastLocalUpdate`,`expires`,`version`,`homePage`,`lastModified`,`enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

}
