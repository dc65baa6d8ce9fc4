package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

class InsertAllCallable implements Callable<Unit> {
    final AbpDaoImpl database;
    final List entities;

    InsertAllCallable(AbpDaoImpl daoimpl, List list) {
        this.database = daoimpl;
        this.entities = list;
    }

    /**
     * The whole list goes through one c()/e() pair, so l() is reached only if every entity is
     * inserted without throwing.
     */
    @Override
    public Unit call() {
        this.database.database.c();
        try {
            this.database.insertionAdapter.a(this.entities);
            this.database.database.l();
            return Unit.INSTANCE;
        }
        finally {
            this.database.database.e();
        }
    }
}
