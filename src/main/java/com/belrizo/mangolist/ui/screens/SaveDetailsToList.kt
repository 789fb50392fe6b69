/*
 * Turns the loaded media details into a list entry and upserts it through the DAO.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.MutableState
import com.belrizo.mangolist.data.MediaDetails
import com.belrizo.mangolist.data.local.AnimeDao

internal suspend fun saveDetailsToList(dao: AnimeDao, details: MutableState<MediaDetails?>) {
    // Returns without writing while the details are still null.
    val current = details.value ?: return
    val entry = buildEntryFromDetails(current)
    dao.upsert(entry)
}
