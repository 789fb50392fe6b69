package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.belrizo.mangolist.AnimeApp
import com.belrizo.mangolist.data.EloEngine
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.tierColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The open-detail and long-press actions of a card, as tiersScreenItemContent names them. */
internal typealias AnimeDetailAction = TiersScreenTierOpenDetailAction
internal typealias LongPressAction = TiersScreenTierLongPressAction

/**
 * The start screen: each tier of EloEngine.TIERS with its cards, best rating first, then the
 * unranked entries. A long-press opens the sheet that ranks the entry into a tier by head-to-head
 * picks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TiersScreen(navController: NavController) {
    val dao = (LocalContext.current.applicationContext as AnimeApp).database.animeDao()
    val scope = rememberCoroutineScope()
    // One query feeds every section, each entry under its tier, best rating first.
    val all = remember { dao.observeAll() }.collectAsState(emptyList()).value
    val byTier: Map<String, State<List<AnimeEntry>>> =
        EloEngine.TIERS.associateWith { tier -> rememberUpdatedState(all.filter { it.tier == tier }) }
    val unranked = rememberUpdatedState(all.filter { it.tier == null })
    val longPressEntry = remember { mutableStateOf<AnimeEntry?>(null) }
    val vsRoot = remember { mutableStateOf<AnimeEntry?>(null) }
    val vsTargetTier = remember { mutableStateOf<String?>(null) }
    val vsOpponents = remember { mutableStateOf<List<AnimeEntry>>(emptyList()) }
    val vsOpponentElos = remember { mutableStateOf<List<Int>>(emptyList()) }
    val vsRootElo = remember { mutableStateOf<Int?>(null) }
    val vsStep = remember { mutableStateOf<Int?>(null) }
    val vsPicked = remember { mutableStateOf<Int?>(null) }

    LazyColumn(Modifier.fillMaxWidth()) {
        EloEngine.TIERS.forEach { tier ->
            val entries = byTier.getValue(tier).value
            item(key = "tier-$tier") { TiersScreenTierHeaderItem(tier, entries)(this) }
            items(
                count = entries.size,
                key = TierItemsKey({ it.anilistId }, entries),
                contentType = TierItemsContentType(TierItemsNullKey, entries),
            ) { index -> TierItemsContent(entries, navController, longPressEntry)(this, index) }
        }
        item(key = "unranked") { TiersScreenUnrankedHeaderItem(unranked)(this) }
        tiersScreenItemContent(unranked.value, navController, longPressEntry)
    }

    val sheetFor = longPressEntry.value
    if (sheetFor != null) {
        ModalBottomSheet(onDismissRequest = { longPressEntry.value = null }) {
            TiersBottomSheetContent(
                sheetFor = sheetFor,
                byTier = byTier,
                scope = scope,
                dao = dao,
                longPressEntry = longPressEntry,
                vsRoot = vsRoot,
                vsTargetTier = vsTargetTier,
                vsOpponents = vsOpponents,
                vsOpponentElos = vsOpponentElos,
                vsRootElo = vsRootElo,
                vsStep = vsStep,
                vsPicked = vsPicked,
            )
        }
    }

    val root = vsRoot.value
    val step = vsStep.value
    if (root != null && step != null) {
        val opponent = vsOpponents.value[step]
        val cancel = { vsRoot.value = null; vsStep.value = null; vsPicked.value = null }
        AlertDialog(
            onDismissRequest = cancel,
            title = { Text("Which is better? (${step + 1}/${vsOpponents.value.size})") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(root, opponent).forEachIndexed { side, entry ->
                        OutlinedButton(
                            onClick = {
                                vsPicked.value = side
                                pickInVsMode(scope, dao, vsRoot, vsTargetTier, vsOpponents, vsOpponentElos, vsRootElo, vsStep, vsPicked)
                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text(entry.title) }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = cancel) { Text("Cancel") } },
        )
    }
}

/** A section header: tier name (or "Unranked" for null), entry count and ELO range. */
@Composable
fun TierHeader(tier: String?, count: Int, range: IntRange?) {
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(tier ?: "Unranked", color = tierColor(tier), fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
        Text("$count", color = textMuted, style = MaterialTheme.typography.bodyMedium)
        if (range != null) Text("ELO ${range.first}–${range.last}", color = textMuted, style = MaterialTheme.typography.bodySmall)
    }
}

/** The lowest to the highest rating among the entries, or null when there are none. */
fun eloRangeOf(entries: List<AnimeEntry>): IntRange? =
    if (entries.isEmpty()) null else entries.minOf { it.rating }..entries.maxOf { it.rating }

/** What ranking into this tier will take: placed at once when empty, else one pick per entry. */
fun tierHint(tier: String, entries: List<AnimeEntry>): String =
    if (entries.isEmpty()) "empty: placed at once" else "${entries.size} to compare in $tier"

/** The best tier's label stands out in the sheet. */
fun summaryTierFontWeightFor(tier: String): FontWeight? =
    if (tier == EloEngine.TIERS.first()) FontWeight.ExtraBold else FontWeight.SemiBold

/**
 * Starts a head-to-head run of root against every other entry of tierTitle. An empty tier takes
 * root at once, with its rating unchanged.
 */
fun startVsMode(
    byTier: Map<String, State<List<AnimeEntry>>>,
    scope: CoroutineScope,
    dao: AnimeDao,
    vsRoot: MutableState<AnimeEntry?>,
    vsTargetTier: MutableState<String?>,
    vsOpponents: MutableState<List<AnimeEntry>>,
    vsOpponentElos: MutableState<List<Int>>,
    vsRootElo: MutableState<Int?>,
    vsStep: MutableState<Int?>,
    vsPicked: MutableState<Int?>,
    root: AnimeEntry,
    tierTitle: String,
) {
    val opponents = byTier[tierTitle]?.value.orEmpty().filter { it.anilistId != root.anilistId }
    if (opponents.isEmpty()) {
        scope.launch { dao.update(root.copy(tier = tierTitle, lastModified = System.currentTimeMillis())) }
        return
    }
    vsRoot.value = root
    vsTargetTier.value = tierTitle
    vsOpponents.value = opponents
    vsOpponentElos.value = opponents.map { it.rating }
    vsRootElo.value = root.rating
    vsPicked.value = null
    vsStep.value = 0
}

/**
 * Applies the pick of the current pair (vsPicked: 0 the ranked entry, 1 its opponent) to both
 * ratings, then moves to the next pair; after the last one the entry is stored in the target tier
 * with its new rating, and the opponents with theirs.
 */
private fun pickInVsMode(
    scope: CoroutineScope,
    dao: AnimeDao,
    vsRoot: MutableState<AnimeEntry?>,
    vsTargetTier: MutableState<String?>,
    vsOpponents: MutableState<List<AnimeEntry>>,
    vsOpponentElos: MutableState<List<Int>>,
    vsRootElo: MutableState<Int?>,
    vsStep: MutableState<Int?>,
    vsPicked: MutableState<Int?>,
) {
    val step = vsStep.value ?: return
    val rootElo = vsRootElo.value ?: return
    val opponentElo = vsOpponentElos.value[step]
    val (newRoot, newOpponent) = if (vsPicked.value == 0) {
        EloEngine.afterPick(rootElo, opponentElo)
    } else {
        EloEngine.afterPick(opponentElo, rootElo).let { (winner, loser) -> loser to winner }
    }
    vsRootElo.value = newRoot
    vsOpponentElos.value = vsOpponentElos.value.toMutableList().also { it[step] = newOpponent }
    if (step + 1 < vsOpponents.value.size) {
        vsStep.value = step + 1
        return
    }
    val now = System.currentTimeMillis()
    val root = vsRoot.value!!.copy(tier = vsTargetTier.value, rating = newRoot, lastModified = now)
    val opponents = vsOpponents.value.zip(vsOpponentElos.value) { entry, elo -> entry.copy(rating = elo) }
    vsRoot.value = null
    vsStep.value = null
    vsPicked.value = null
    scope.launch {
        opponents.forEach { dao.update(it) }
        dao.update(root)
    }
}

/**
 * A sheet row's action: closes the sheet and moves the entry into the tier, keeping its rating;
 * a failed write shows in errorText.
 */
fun onTierSheetAction(
    entry: AnimeEntry,
    tier: String,
    sheetOpen: MutableState<Boolean>,
    byTier: Map<String, State<List<AnimeEntry>>>,
    scope: CoroutineScope,
    dao: AnimeDao,
    selectedTier: MutableState<String?>,
    isBusy: MutableState<Boolean>,
    errorText: MutableState<String?>,
    ratingState: MutableState<Pair<AnimeEntry, Boolean>?>,
    rankedState: MutableState<Pair<List<AnimeEntry>, (List<AnimeEntry>) -> Unit>?>,
    unrankedState: MutableState<Pair<AnimeEntry, (String) -> Unit>?>,
    dialogState: MutableState<Pair<AnimeEntry, String>?>,
) {
    sheetOpen.value = false
    selectedTier.value = tier
    errorText.value = null
    isBusy.value = true
    scope.launch {
        runCatching { dao.update(entry.copy(tier = tier, lastModified = System.currentTimeMillis())) }
            .onFailure { errorText.value = it.message }
        isBusy.value = false
    }
}

/** Opening or closing the tier sheet; closing it drops the selection and any pending edit. */
fun onTiersBooleanChanged(
    scope: CoroutineScope,
    sheetOpen: MutableState<Any?>,
    selectedEntry: MutableState<Any?>,
    isLoading: MutableState<Any?>,
    errorMessage: MutableState<Any?>,
    dao: AnimeDao,
    tierEditing: MutableState<Any?>,
    pendingTier: MutableState<Any?>,
    busy: MutableState<Any?>,
    value: Boolean,
) {
    sheetOpen.value = value
    if (!value) {
        selectedEntry.value = null
        tierEditing.value = null
        pendingTier.value = null
        errorMessage.value = null
    }
}
