package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import java.util.concurrent.Callable;

class InsertCallable implements Callable<Long> {
    final AbpDaoImpl database;
    final AbpEntity entity;

    InsertCallable(AbpDaoImpl daoimpl, AbpEntity abpEntity) {
        this.database = daoimpl;
        this.entity = abpEntity;
    }

    /**
     * c() runs first and e() always runs in finally. l() is reached only when the insert returns
     * an id without throwing.
     */
    @Override
    public Long call() {
        this.database.database.c();
        try {
            long id = this.database.insertionAdapter.a(this.entity);
            this.database.database.l();
            return id;
        }
        finally {
            this.database.database.e();
        }
    }
}
