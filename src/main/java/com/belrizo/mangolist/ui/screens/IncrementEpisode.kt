/*
 * Raises an entry's episode count by one and saves it with a fresh timestamp.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry

suspend fun incrementEpisode(e: AnimeEntry, dao: AnimeDao) {
    val newEp = e.currentEp + 1
    val now = System.currentTimeMillis()
    // Clamped to a known total and marked completed, so 11 of 12 gives 12; a null total never
    // caps.
    val u = if (e.episodes != null && newEp >= e.episodes) {
        e.copy(currentEp = e.episodes, status = "completed", lastModified = now)
    } else {
        e.copy(currentEp = newEp, lastModified = now)
    }
    dao.update(u)
}
