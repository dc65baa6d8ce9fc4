package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import kotlin.Unit;

import java.util.concurrent.Callable;

class UpdateCallable implements Callable<Unit> {
    final AbpDaoImpl dao;
    final AbpEntity entity;

    UpdateCallable(AbpDaoImpl daoimpl, AbpEntity abpEntity) {
        this.dao = daoimpl;
        this.entity = abpEntity;
    }

    /**
     * The transaction begins first and always ends in finally. It is marked successful only if the
     * update returns without throwing.
     */
    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.updateAdapter.handle(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
