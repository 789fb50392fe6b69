/*
 * Renders the tracking card in a lazy list item and wires its actions to caller-owned state and
 * callbacks. The card receives the current entry, the DAO and a coroutine scope. Each of the four
 * sheet and dialog flags is only ever set to true here.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry
import kotlinx.coroutines.CoroutineScope

internal class TrackingItem(
    private val dao: AnimeDao,
    private val scope: CoroutineScope,
    private val addToList: () -> Unit,
    private val requestSync: () -> Unit,
    private val entry: State<AnimeEntry?>,
    private val showTierSheet: MutableState<Boolean>,
    private val showStatusSheet: MutableState<Boolean>,
    private val showNotesDialog: MutableState<Boolean>,
    private val showScorePicker: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The entry may be null, and the card receives it unchanged.
        val animeEntry = entry.value
        TrackingCard(
            entry = animeEntry,
            dao = dao,
            scope = this.scope,
            onShowTierSheet = { showTierSheet.value = true },
            onShowStatusSheet = { showStatusSheet.value = true },
            onShowNotesDialog = { showNotesDialog.value = true },
            onShowScorePicker = { showScorePicker.value = true },
            onAddToList = addToList,
            onRequestSync = requestSync
        )
    }
}
