package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.e_2;
import androidx.room.w;

class AbpEntityDeletionAdapter extends e_2<AbpEntity> {
    final AbpDaoImpl database;

    AbpEntityDeletionAdapter(AbpDaoImpl daoimpl, w aDatabase) {
        super(aDatabase);
        this.database = daoimpl;
    }

    /**
     * Only entityId is bound. Rows match on the primary key alone, so the entity's other fields
     * are ignored.
     */
    @Override
    public void a(b.r.a.f_2 statement, AbpEntity abpEntity) {
        statement.a(1, abpEntity.getEntityId());
    }

    @Override
    public String c() {
        return "DELETE FROM `abp` WHERE `entityId` = ?";
    }

}
