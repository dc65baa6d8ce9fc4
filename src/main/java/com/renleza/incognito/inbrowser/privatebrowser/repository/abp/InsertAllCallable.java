package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

class InsertAllCallable implements Callable<Unit> {
    final AbpDaoImpl dao;
    final List<AbpEntity> entities;

    InsertAllCallable(AbpDaoImpl daoimpl, List<AbpEntity> list) {
        this.dao = daoimpl;
        this.entities = list;
    }

    /**
     * The whole list goes through one transaction, which is marked successful only if every entity
     * is inserted without throwing.
     */
    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.entities);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
