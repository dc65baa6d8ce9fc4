/*
 * Room adapter that deletes one abp row, selected by the entity's entityId.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class AbpEntityDeletionAdapter extends EntityDeletionOrUpdateAdapter<AbpEntity> {
    final AbpDaoImpl dao;

    AbpEntityDeletionAdapter(AbpDaoImpl daoimpl, RoomDatabase aDatabase) {
        super(aDatabase);
        this.dao = daoimpl;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AbpEntity abpEntity) {
        // Only entityId is bound, so the other fields of the entity do not affect which row is
        // removed.
        statement.bindLong(1, abpEntity.getEntityId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `abp` WHERE `entityId` = ?";
    }

}
