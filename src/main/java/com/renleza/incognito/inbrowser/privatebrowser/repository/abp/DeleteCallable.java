package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import kotlin.Unit;

import java.util.concurrent.Callable;

class DeleteCallable implements Callable<Unit> {
    final AbpDaoImpl database;
    final AbpEntity entity;

    DeleteCallable(AbpDaoImpl daoimpl, AbpEntity abpEntity) {
        this.database = daoimpl;
        this.entity = abpEntity;
    }

    /**
     * c() runs first and e() always runs in finally. l() is reached only if the deletion returns
     * without throwing.
     */
    @Override
    public Unit call() {
        this.database.database.c();
        try {
            this.database.deletionAdapter.a(this.entity);
            this.database.database.l();
            return Unit.INSTANCE;
        }
        finally {
            this.database.database.e();
        }
    }
}
