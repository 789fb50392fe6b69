/*
 * Renders a lazy-list header for one tier from a fixed entry list, passing the tier name, entry
 * count and eloRangeOf result to TierHeader.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belrizo.mangolist.data.local.AnimeEntry

internal class TiersScreenTierHeaderItem(
    private val tier: String,
    private val entries: List<AnimeEntry>,
) {
    @Composable operator fun invoke(scope: LazyItemScope) = TierHeader(tier, entries.size, eloRangeOf(entries))
}
