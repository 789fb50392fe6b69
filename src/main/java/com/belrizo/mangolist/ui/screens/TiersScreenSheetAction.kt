/*
 * Binds one entry and a target tier, together with the screen's sheet, busy, error and
 * pending-dialog states, into a no-argument action that hands all of them to onTierSheetAction
 * when invoked.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry
import kotlinx.coroutines.CoroutineScope

/**
 * byTier keeps State handles rather than copied lists, so anything read through them reflects the
 * lists at invoke time, not at construction.
 */
class TiersScreenSheetAction(
    private val entry: AnimeEntry,
    private val tier: String,
    private val sheetOpen: MutableState<Boolean>,
    private val byTier: Map<String, State<List<AnimeEntry>>>,
    private val scope: CoroutineScope,
    private val dao: AnimeDao,
    private val selectedTier: MutableState<String?>,
    private val isBusy: MutableState<Boolean>,
    private val errorText: MutableState<String?>,
    private val ratingState: MutableState<Pair<AnimeEntry, Boolean>?>,
    private val rankedState: MutableState<Pair<List<AnimeEntry>, (List<AnimeEntry>) -> Unit>?>,
    private val unrankedState: MutableState<Pair<AnimeEntry, (String) -> Unit>?>,
    private val dialogState: MutableState<Pair<AnimeEntry, String>?>,
) : () -> Unit {
    /**
     * With an expression body overriding () -> Unit, onTierSheetAction must itself return Unit;
     * arguments follow constructor order.
     */
    override fun invoke() =
        onTierSheetAction(
            entry,
            tier,
            sheetOpen,
            byTier,
            scope,
            dao,
            selectedTier,
            isBusy,
            errorText,
            ratingState,
            rankedState,
            unrankedState,
            dialogState,
        )
}
