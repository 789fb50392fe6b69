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

    /** The entries of one tier, best rating first. */
    @Query("SELECT * FROM anime WHERE tier = :tier ORDER BY rating DESC, title")
    fun observeTier(tier: String): Flow<List<AnimeEntry>>

    @Query("SELECT * FROM anime WHERE tier IS NULL ORDER BY title")
    fun observeUnranked(): Flow<List<AnimeEntry>>

    @Query("SELECT * FROM anime WHERE anilistId = :anilistId")
    fun observe(anilistId: Int): Flow<AnimeEntry?>

    @Upsert
    suspend fun upsertAll(entries: List<AnimeEntry>)

    @Upsert
    suspend fun upsert(entry: AnimeEntry)

    @Update
    suspend fun update(entry: AnimeEntry)
}
