/*
 * Room adapter that rewrites all ten columns of an existing abp row, which it finds by entityId.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class AbpEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<AbpEntity> {
    final AbpDaoImpl dao;

    AbpEntityUpdateAdapter(AbpDaoImpl daoimpl, RoomDatabase aDatabase) {
        super(aDatabase);
        this.dao = daoimpl;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AbpEntity abpEntity) {
        // Index 1 sets entityId to the same value that is bound at index 11, so the key itself
        // stays unchanged.
        statement.bindLong(1, abpEntity.getEntityId());
        if (abpEntity.getUrl() == null) {
            // url is NOT NULL in the table, so a null url makes the update fail.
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
        // enabled is stored as 1 or 0.
        statement.bindLong(10, abpEntity.getEnabled() ? 1 : 0);
        // Supplies the value for the WHERE clause; when no row has this id, nothing is updated.
        statement.bindLong(11, abpEntity.getEntityId());
    }

    @Override
    public String createQuery() {
        // OR ABORT turns a constraint violation into an exception that aborts the statement.
        return "UPDATE OR ABORT `abp` SET `entityId` = ?,`url` = ?,`title` = ?,`lastUpdate` = ?,`lastLocalUpdate` = ?,`expires` = ?,`version` = ?,`homePage` = ?,`lastModified` = ?,`enabled` = ? WHERE `entityId` = ?";
    }

}
