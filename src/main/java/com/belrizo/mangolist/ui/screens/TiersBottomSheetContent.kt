/*
 * Builds the body of a sheet that asks which tier an entry should be ranked into. It draws one
 * button per tier in EloEngine.TIERS, each labelled with how many entries byTier holds for that
 * tier. Picking a tier clears longPressEntry and passes sheetFor, the tier and every vs* holder to
 * startVsMode. Cancel only clears longPressEntry. The vs* holders belong to the caller and are
 * only handed on here.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belrizo.mangolist.data.EloEngine
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.theme.textPrimary
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.tierColor

import kotlinx.coroutines.CoroutineScope

/**
 * Declared on ColumnScope, so it can only be called inside a column-scoped block, and its own
 * Column nests within that.
 */
@Composable
internal fun ColumnScope.TiersBottomSheetContent(
    sheetFor: AnimeEntry,
    byTier: Map<String, State<List<AnimeEntry>>>,
    scope: CoroutineScope,
    dao: AnimeDao,
    longPressEntry: MutableState<AnimeEntry?>,
    vsRoot: MutableState<AnimeEntry?>,
    vsTargetTier: MutableState<String?>,
    vsOpponents: MutableState<List<AnimeEntry>>,
    vsOpponentElos: MutableState<List<Int>>,
    vsRootElo: MutableState<Int?>,
    vsStep: MutableState<Int?>,
    vsPicked: MutableState<Int?>,
) {
    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        // Titles over 28 characters are cut to their first 28 plus an ellipsis. A 30-character
        // title shows 28 characters and "…", and a 28-character title shows in full.
        Text(
            text = "Rank “${sheetFor.title.take(28)}${if (sheetFor.title.length > 28) "…" else ""}” into…",
            style = MaterialTheme.typography.titleMedium,
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 4.dp, bottom = 12.dp),
        )
        // Buttons follow EloEngine.TIERS order. The root passed on is sheetFor, a parameter, so
        // clearing longPressEntry first does not lose the entry being ranked.
        EloEngine.TIERS.forEach { tier ->
            TextButton(
                onClick = {
                    longPressEntry.value = null
                    startVsMode(
                        byTier = byTier,
                        scope = scope,
                        dao = dao,
                        vsRoot = vsRoot,
                        vsTargetTier = vsTargetTier,
                        vsOpponents = vsOpponents,
                        vsOpponentElos = vsOpponentElos,
                        vsRootElo = vsRootElo,
                        vsStep = vsStep,
                        vsPicked = vsPicked,
                        root = sheetFor,
                        tierTitle = tier,
                    )
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            ) {
                // A tier missing from byTier counts as 0. Reading value during composition updates
                // the label when that tier's list changes.
                val count = byTier[tier]?.value?.size ?: 0
                // Screen readers hear tier and count as one phrase, ending "tier, 0 entries" when
                // byTier lacks the tier.
                Text(
                    text = "$tier ($count)",
                    style = MaterialTheme.typography.titleMedium,
                    color = tierColor(tier),
                    fontWeight = summaryTierFontWeightFor(tier),
                    modifier = Modifier.semantics { contentDescription = "Rank into $tier tier, $count entries" },
                )
            }
        }
        // Cancel clears longPressEntry only and leaves every vs* holder unchanged.
        TextButton(
            onClick = { longPressEntry.value = null },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        ) { Text("Cancel", color = textMuted) }
    }
}
