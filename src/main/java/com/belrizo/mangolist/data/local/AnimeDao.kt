/*
 * Room access to the anime table: one-shot reads and upserts, plus flows that emit again whenever
 * the table changes.
 */
package com.belrizo.mangolist.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface AnimeDao {
    @Query("SELECT * FROM anime")
    suspend fun getAll(): List<AnimeEntry>

    /** Every entry, best rating first. */
    @Query("SELECT * FROM anime ORDER BY rating DESC, title")
    fun observeAll(): Flow<List<AnimeEntry>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM anime WHERE anilistId = :anilistId")
    fun observe(anilistId: Int): Flow<AnimeEntry?>

    @Upsert
    suspend fun upsertAll(entries: List<AnimeEntry>)

    @Upsert
    suspend fun upsert(entry: AnimeEntry)

    /**
     * Changes only an existing row with the same anilistId. Unlike upsert, a missing row stays
     * missing.
     */
    @Update
    suspend fun update(entry: AnimeEntry)
}
