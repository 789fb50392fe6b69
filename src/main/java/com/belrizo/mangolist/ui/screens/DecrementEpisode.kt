/*
 * Lowers an entry's episode count by one and saves it with a fresh timestamp.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry

suspend fun decrementEpisode(e: AnimeEntry, dao: AnimeDao) {
    if (e.currentEp <= 0) return
    val newEp = e.currentEp - 1
    val now = System.currentTimeMillis()
    // Completed at 12 of 12 becomes watching at 11; at 1 of 1 it stays completed.
    val u = if (e.episodes != null && e.status == "completed" && e.currentEp == e.episodes && newEp > 0) {
        e.copy(currentEp = newEp, status = "watching", lastModified = now)
    } else {
        e.copy(currentEp = newEp, lastModified = now)
    }
    dao.update(u)
}
