package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.b_2;
import androidx.room.e_2;
import androidx.room.f_2;
import androidx.room.w;
import androidx.room.z;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * One adapter of each kind is built per DAO and shared by every callable it creates.
 */
public final class AbpDaoImpl implements AbpDao {
    final w database;
    final f_2 insertionAdapter;
    final e_2 deletionAdapter;
    final e_2 updateAdapter;

    public AbpDaoImpl(w aDatabase) {
        this.database = aDatabase;
        this.insertionAdapter = new AbpEntityInsertionAdapter(this, aDatabase);
        this.deletionAdapter = new AbpEntityDeletionAdapter(this, aDatabase);
        this.updateAdapter = new AbpEntityUpdateAdapter(this, aDatabase);
    }

    @Override
    public Object insert(AbpEntity abpEntity, Continuation<? super Long> aContinuation) {
        return b_2.a(this.database, true, new InsertCallable(this, abpEntity), aContinuation);
    }

    @Override
    public Object delete(AbpEntity abpEntity, Continuation<? super Unit> aContinuation) {
        return b_2.a(this.database, true, new DeleteCallable(this, abpEntity), aContinuation);
    }

    @Override
    public Object update(AbpEntity abpEntity, Continuation<? super Unit> aContinuation) {
        return b_2.a(this.database, true, new UpdateCallable(this, abpEntity), aContinuation);
    }

    @Override
    public Object insertAll(List<AbpEntity> list, Continuation<? super Unit> aContinuation) {
        return b_2.a(this.database, true, new InsertAllCallable(this, list), aContinuation);
    }

    @Override
    public Object getAll(Continuation<? super List<AbpEntity>> aContinuation) {
        // A fresh query with no arguments is built on each call, because QueryAllCallable calls
        // b() on it in its finally block.
        z query = z.a("SELECT * from abp", 0);
        return b_2.a(this.database, false, new QueryAllCallable(this, query), aContinuation);
    }

}
