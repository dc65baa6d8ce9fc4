package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import android.database.Cursor;

import androidx.room.b.a_2;
import androidx.room.b.b_2;
import androidx.room.z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every abp row into AbpEntity objects. An empty table yields an empty list, not null.
 */
class QueryAllCallable implements Callable<List<AbpEntity>> {
    final AbpDaoImpl database;
    final z statement;

    QueryAllCallable(AbpDaoImpl daoimpl, z query) {
        this.database = daoimpl;
        this.statement = query;
    }

    @Override
    public List<AbpEntity> call() {
        Cursor cursor = b_2.a(this.database.database, this.statement, false);
        try {
            // Column positions are looked up by name once, so the loop does not depend on the
            // column order that SELECT * returns.
            int entityIdIndex = a_2.a(cursor, "entityId");
            int urlIndex = a_2.a(cursor, "url");
            int titleIndex = a_2.a(cursor, "title");
            int lastUpdateIndex = a_2.a(cursor, "lastUpdate");
            int lastLocalUpdateIndex = a_2.a(cursor, "lastLocalUpdate");
            int expiresIndex = a_2.a(cursor, "expires");
            int versionIndex = a_2.a(cursor, "version");
            int homePageIndex = a_2.a(cursor, "homePage");
            int lastModifiedIndex = a_2.a(cursor, "lastModified");
            int enabledIndex = a_2.a(cursor, "enabled");
            // The list is presized to the row count. Any nonzero enabled value becomes true.
            ArrayList<AbpEntity> arrayList = new ArrayList<AbpEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                int entityId = cursor.getInt(entityIdIndex);
                String url = cursor.getString(urlIndex);
                String title = cursor.getString(titleIndex);
                String lastUpdate = cursor.getString(lastUpdateIndex);
                long lastLocalUpdate = cursor.getLong(lastLocalUpdateIndex);
                int expires = cursor.getInt(expiresIndex);
                String version = cursor.getString(versionIndex);
                String homePage = cursor.getString(homePageIndex);
                String lastModified = cursor.getString(lastModifiedIndex);
                int enabled = cursor.getInt(enabledIndex);
                arrayList.add(new AbpEntity(entityId, url, title, lastUpdate, lastLocalUpdate, expires, version, homePage, lastModified, enabled != 0));
            }
            return arrayList;
        }
        finally {
            // The cursor is closed and b() is called on the query even when reading throws; getAll
            // builds a new query for every call to match.
            cursor.close();
            this.statement.b();
        }
    }
}
