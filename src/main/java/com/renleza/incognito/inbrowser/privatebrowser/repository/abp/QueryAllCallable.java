/*
 * Runs the prepared SELECT on the abp table and turns every cursor row into an AbpEntity. Column
 * positions are looked up by name once, then the rows are read in order. The cursor and the query
 * are released in finally, which is why getAll supplies a new query for each call.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class QueryAllCallable implements Callable<List<AbpEntity>> {
    final AbpDaoImpl dao;
    final RoomSQLiteQuery query;

    QueryAllCallable(AbpDaoImpl daoimpl, RoomSQLiteQuery query) {
        this.dao = daoimpl;
        this.query = query;
    }

    @Override
    public List<AbpEntity> call() {
        // Goes through Room's DBUtil helper with the DAO's database; the cursor starts before the
        // first row.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Throws IllegalArgumentException before any row is read if a column is missing from
            // the result.
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
            int lastLocalUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLocalUpdate");
            int expiresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expires");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int homePageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homePage");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            // Sized to the row count; an empty table yields an empty list.
            ArrayList<AbpEntity> arrayList = new ArrayList<AbpEntity>(cursor.getCount());
            // moveToNext returns false past the last row, which ends the loop.
            while (cursor.moveToNext()) {
                int entityId = cursor.getInt(entityIdIndex);
                String url = cursor.getString(urlIndex);
                // getString returns null for a NULL value in the nullable text columns, and that
                // null is passed on as is.
                String title = cursor.getString(titleIndex);
                String lastUpdate = cursor.getString(lastUpdateIndex);
                long lastLocalUpdate = cursor.getLong(lastLocalUpdateIndex);
                int expires = cursor.getInt(expiresIndex);
                String version = cursor.getString(versionIndex);
                String homePage = cursor.getString(homePageIndex);
                String lastModified = cursor.getString(lastModifiedIndex);
                int enabled = cursor.getInt(enabledIndex);
                // enabled is stored as an integer; any value other than 0 is read as true.
                arrayList.add(new AbpEntity(entityId, url, title, lastUpdate, lastLocalUpdate, expires, version, homePage, lastModified, enabled != 0));
            }
            return arrayList;
        }
        finally {
            // The cursor is closed and the query released even when reading throws; getAll
            // builds a new query for every call to match.
            cursor.close();
            this.query.release();
        }
    }
}
