/*
 * Room DAO for the abp table that wraps each operation in a Callable and runs it through
 * CoroutinesRoom.execute, suspending the caller's continuation until the work completes. The
 * callables reach the database and the three adapters through this object's package-visible
 * fields. The write callables open their own transactions, while getAll reads without one.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class AbpDaoImpl implements AbpDao {
    final RoomDatabase database;
    /**
     * The adapters are built once per DAO and shared by every call; each holds the SQL statement
     * that its bind method fills.
     */
    final EntityInsertionAdapter<AbpEntity> insertionAdapter;
    final EntityDeletionOrUpdateAdapter<AbpEntity> deletionAdapter;
    final EntityDeletionOrUpdateAdapter<AbpEntity> updateAdapter;

    public AbpDaoImpl(RoomDatabase aDatabase) {
        this.database = aDatabase;
        this.insertionAdapter = new AbpEntityInsertionAdapter(this, aDatabase);
        this.deletionAdapter = new AbpEntityDeletionAdapter(this, aDatabase);
        this.updateAdapter = new AbpEntityUpdateAdapter(this, aDatabase);
    }

    @Override
    public Object insert(AbpEntity abpEntity, Continuation<? super Long> aContinuation) {
        // The second argument true marks a write, so Room runs it on its transaction executor; the
        // new row id comes back through the continuation.
        return CoroutinesRoom.execute(this.database, true, new InsertCallable(this, abpEntity), aContinuation);
    }

    @Override
    public Object delete(AbpEntity abpEntity, Continuation<? super Unit> aContinuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteCallable(this, abpEntity), aContinuation);
    }

    @Override
    public Object update(AbpEntity abpEntity, Continuation<? super Unit> aContinuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdateCallable(this, abpEntity), aContinuation);
    }

    @Override
    public Object insertAll(List<AbpEntity> list, Continuation<? super Unit> aContinuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertAllCallable(this, list), aContinuation);
    }

    @Override
    public Object getAll(Continuation<? super List<AbpEntity>> aContinuation) {
        // A fresh query with no arguments is built on each call, because QueryAllCallable calls
        // release() on it in its finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from abp", 0);
        // false here because the query only reads and needs no transaction.
        return CoroutinesRoom.execute(this.database, false, new QueryAllCallable(this, query), aContinuation);
    }

}
