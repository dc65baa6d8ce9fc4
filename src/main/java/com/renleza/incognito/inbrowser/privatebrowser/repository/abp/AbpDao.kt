/*
 * Declares suspend operations on ad-block subscription rows, so each must be called from a
 * coroutine; insert gives back a Long.
 */
package com.renleza.incognito.inbrowser.privatebrowser.repository.abp

interface AbpDao {
    suspend fun insert(abpEntity: AbpEntity): Long

    suspend fun delete(abpEntity: AbpEntity)

    suspend fun update(abpEntity: AbpEntity)

    suspend fun insertAll(list: List<AbpEntity>)

    suspend fun getAll(): List<AbpEntity>
}
