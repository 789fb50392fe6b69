package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belrizo.mangolist.data.local.AnimeEntry

/**
 * Reads unranked.value during composition, so the count and elo range follow changes to the list.
 */
internal class TiersScreenUnrankedHeaderItem(
    private val unranked: State<List<AnimeEntry>>,
) {
    // A null tier marks the header of the unranked section
    @Composable operator fun invoke(scope: LazyItemScope) = TierHeader(null, unranked.value.size, eloRangeOf(unranked.value))
}
