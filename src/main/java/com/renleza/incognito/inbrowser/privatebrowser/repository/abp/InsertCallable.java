package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import java.util.concurrent.Callable;

class InsertCallable implements Callable<Long> {
    final AbpDaoImpl dao;
    final AbpEntity entity;

    InsertCallable(AbpDaoImpl daoimpl, AbpEntity abpEntity) {
        this.dao = daoimpl;
        this.entity = abpEntity;
    }

    /**
     * The transaction begins first and always ends in finally. It is marked successful only when
     * the insert returns an id without throwing.
     */
    @Override
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            long id = this.dao.insertionAdapter.insertAndReturnId(this.entity);
            this.dao.database.setTransactionSuccessful();
            return id;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
