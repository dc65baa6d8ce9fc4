package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import kotlin.Unit;

import java.util.concurrent.Callable;

class UpdateCallable implements Callable<Unit> {
    final AbpDaoImpl database;
    final AbpEntity entity;

    UpdateCallable(AbpDaoImpl daoimpl, AbpEntity abpEntity) {
        this.database = daoimpl;
        this.entity = abpEntity;
    }

    /**
     * c() runs first and e() always runs in finally. l() is reached only if the update returns
     * without throwing.
     */
    @Override
    public Unit call() {
        this.database.database.c();
        try {
            this.database.updateAdapter.a(this.entity);
            this.database.database.l();
            return Unit.INSTANCE;
        }
        finally {
            this.database.database.e();
        }
    }
}
