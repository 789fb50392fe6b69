/*
 * Room entity for one list entry. It also holds the merge rule that combines a fresh AniList copy
 * with the stored row without losing phone-only fields or newer local edits.
 */
package com.belrizo.mangolist.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belrizo.mangolist.data.EloEngine

/**
 * One anime on the user's list. Progress, status, notes and score mirror AniList; tier and rating
 * exist only on this phone. lastModified stamps progress, status and tier edits, updatedAt notes
 * and score edits (both in milliseconds).
 */
@Entity(tableName = "anime")
data class AnimeEntry(
    @PrimaryKey val anilistId: Int,
    val title: String,
    // No GraphQL document selects idMal, so entries from AniList carry none.
    val malId: Int? = null,
    val coverUrl: String? = null,
    val format: String? = null,
    val year: Int? = null,
    val episodes: Int? = null,
    val currentEp: Int = 0,
    val status: String = "planning",
    val score: Int? = null,
    val notes: String = "",
    val tier: String? = null,
    val rating: Int = EloEngine.START_RATING,
    val lastModified: Long = 0,
    val updatedAt: Long = 0,
) {
    /**
     * Merges this entry, freshly fetched from AniList, with the stored one of the same anilistId:
     * tier and rating are kept, and local edits newer than AniList's copy win.
     */
    fun preserveLocalFields(local: AnimeEntry?): AnimeEntry {
        // With no stored row the fetched entry is kept as is, with tier null and rating at
        // START_RATING.
        if (local == null) return this
        // Only a strictly newer local stamp wins, so on equal stamps AniList's values are kept.
        // For example, fetched lastModified 1,000 against local 2,000 keeps the local currentEp
        // and status and sets lastModified to 2,000.
        val progressNewer = local.lastModified > lastModified
        // The same rule applies to notes and score, judged on updatedAt independently of progress.
        val notesNewer = local.updatedAt > updatedAt
        return copy(
            malId = malId ?: local.malId,
            tier = local.tier,
            rating = local.rating,
            currentEp = if (progressNewer) local.currentEp else currentEp,
            status = if (progressNewer) local.status else status,
            lastModified = maxOf(lastModified, local.lastModified),
            notes = if (notesNewer) local.notes else notes,
            score = if (notesNewer) local.score else score,
            updatedAt = maxOf(updatedAt, local.updatedAt),
        )
    }
}
