/*
 * Composes one choosable tier row for a sheet: the tier label in its tier colour, a muted hint
 * built from that tier's current entries, and a "current" marker when the sheet's entry already
 * sits in this tier.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.tierColor

internal class TiersScreenTierRowContent(
    private val tier: String,
    private val byTier: Map<String, State<List<AnimeEntry>>>,
    private val sheetFor: AnimeEntry,
) {
    @Composable operator fun invoke(scope: RowScope) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(tier, color = tierColor(tier), fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
            // A tier absent from byTier becomes an empty list through orEmpty, so the hint is
            // still shown; reading value during composition makes this row recompose when that
            // tier's list changes.
            Text(
                tierHint(tier, byTier[tier]?.value.orEmpty()),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            // The weighted spacer takes all leftover width, pushing the optional marker to the
            // row's right edge.
            Spacer(Modifier.weight(1f))
            // The marker appears only when the strings match exactly.
            if (sheetFor.tier == tier) Text("current", color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
    }
}
