/*
 * Writes a new score onto the current list entry with a fresh timestamp and saves it through the
 * DAO.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.State
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry

internal suspend fun updateScore(dao: AnimeDao, newScore: Int?, entry: State<AnimeEntry?>) {
    val current = entry.value ?: return
    // A null newScore is copied into the entry as null.
    val updated = current.copy(score = newScore, updatedAt = System.currentTimeMillis())
    dao.update(updated)
}
