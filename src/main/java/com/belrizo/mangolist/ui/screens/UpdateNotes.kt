/*
 * Writes new notes onto the current list entry with a fresh timestamp and saves it through the
 * DAO.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.State
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry

internal suspend fun updateNotes(dao: AnimeDao, newText: String, entry: State<AnimeEntry?>) {
    // Returns without writing when no entry exists.
    val current = entry.value ?: return
    val updated = current.copy(notes = newText, updatedAt = System.currentTimeMillis())
    dao.update(updated)
}
