/*
 * Shows one anime by its AniList id. It loads MediaDetails once per id and collects the stored
 * entry from dao.observe, which is null while the anime is not on the list. The page is a
 * LazyColumn: hero, title, metadata, tracking card and sync message are always present, and
 * genres, synopsis, studios, characters and relations appear once details have loaded. The
 * tracking card's buttons set flags held in DetailScreen; those flags open a tier dialog, a status
 * bottom sheet, an inline notes editor or a score picker. Each edit writes a copy of the entry
 * through the dao in a coroutine of the screen's scope.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.belrizo.mangolist.AnimeApp
import com.belrizo.mangolist.data.AniListClient
import com.belrizo.mangolist.data.CharacterCard
import com.belrizo.mangolist.data.MediaDetails
import com.belrizo.mangolist.data.RelationCard
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.components.EloBadge
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.textPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One anime: its details from AniList and, when it is on the list, its stored entry with the
 * tracking card and dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun DetailScreen(id: Int, navController: NavController) {
    // The cast requires the application object to be an AnimeApp; any other type throws here.
    val app = LocalContext.current.applicationContext as AnimeApp
    val dao = app.database.animeDao()
    val scope = rememberCoroutineScope()
    // These states are keyed by id, so a different id starts over with no details, not loaded, and
    // no sync message. detailsLoaded tells "still loading" apart from "loaded and got null".
    val details = remember(id) { mutableStateOf<MediaDetails?>(null) }
    val detailsLoaded = remember(id) { mutableStateOf(false) }
    // The flow is remembered per id, so it is not recreated on each recomposition. The collected
    // value is null until the first emission, and also while the anime is not stored.
    val entry = remember(id) { dao.observe(id) }.collectAsState(null)
    // The hero and title show the stored entry, or until there is one, what the details make of it.
    val shownEntry = remember(id) {
        // Fallback order: the stored entry first. Without one, an unsaved "planning" entry built
        // from the loaded details. Before either exists, a placeholder with this id and the title
        // "…".
        derivedStateOf { entry.value ?: details.value?.let(::buildEntryFromDetails) ?: AnimeEntry(anilistId = id, title = "…") }
    }
    val synopsisExpanded = remember(id) { mutableStateOf(false) }
    // Unlike the data states above, the four dialog flags are remembered without the id as a key.
    val showTierSheet = remember { mutableStateOf(false) }
    val showStatusSheet = remember { mutableStateOf(false) }
    val showNotesDialog = remember { mutableStateOf(false) }
    val showScorePicker = remember { mutableStateOf(false) }
    val syncMessage = remember(id) { mutableStateOf<String?>(null) }
    // The effect restarts when id changes. detailsLoaded turns true after the fetch returns,
    // whether the result is details or null.
    LaunchedEffect(id) {
        details.value = app.anilistClient.fetchMediaDetails(id)
        detailsLoaded.value = true
    }
    // The sync action does nothing unless an entry is stored. saveEntry returning null counts as
    // success; any other value is shown as the failure text.
    val tracking = TrackingItem(
        dao = dao,
        scope = scope,
        addToList = { scope.launch { saveDetailsToList(dao, details) } },
        requestSync = {
            val current = entry.value
            if (current != null) scope.launch {
                // For example, a result of "timeout" shows "Sync failed: timeout", and null shows
                // "Synced with AniList". The message stays until the next sync or a new id.
                syncMessage.value = app.anilistClient.saveEntry(current)?.let { "Sync failed: $it" } ?: "Synced with AniList"
            }
        },
        entry = entry,
        showTierSheet = showTierSheet,
        showStatusSheet = showStatusSheet,
        showNotesDialog = showNotesDialog,
        showScorePicker = showScorePicker,
    )

    // Every item up to the sync message is added even while details are null. The early return
    // below then leaves out the sections that need loaded details.
    LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { with(DetailHeroItem(details, shownEntry)) { invoke() } }
        item { with(DetailTitleItem(details, shownEntry, detailsLoaded)) { invoke() } }
        item { with(DetailMetadataItem(details)) { invoke() } }
        // The tracking item gets the dialog flags, so its buttons open the dialogs. The notes
        // editor item after it starts from the stored notes, or from an empty string, and writes
        // only when Save passes non-null text.
        item { tracking(this) }
        // The notes editor opens below the card, in the page itself.
        if (showNotesDialog.value) item { NotesEditor(entry.value?.notes.orEmpty(), onDone = { text ->
            showNotesDialog.value = false
            if (text != null) scope.launch { updateNotes(dao, text, entry) }
        }) }
        // The sync message is a list item, so it scrolls with the page instead of floating over
        // it.
        syncMessage.value?.let { message -> item { Text(message, color = textMuted, modifier = Modifier.padding(horizontal = 16.dp)) } }
        // From here on, the items exist only once details have loaded; any later recomposition
        // with details adds them.
        val loaded = details.value ?: return@LazyColumn
        item { with(DetailGenresItem(details)) { invoke() } }
        item { SynopsisItem(loaded.description, synopsisExpanded)(this) }
        // Sections whose lists are empty are left out entirely, not shown with no content.
        if (loaded.studios.isNotEmpty()) item { StudiosItem(loaded.studios)(this) }
        if (loaded.characters.isNotEmpty()) item { CharactersItem(loaded.characters)(this) }
        if (loaded.relations.isNotEmpty()) item { RelationsItem(loaded.relations, navController)(this) }
    }

    // current is a snapshot taken at this composition. The tier and status actions below work on
    // it, and do nothing while it is null.
    val current = entry.value
    if (showTierSheet.value) {
        // Dismissing the dialog and the content's own onDismiss share this one close action.
        val close = { showTierSheet.value = false }
        // The confirm slot is empty, so the dialog closes only when dismissed or when its content
        // calls onDismiss.
        AlertDialog(
            onDismissRequest = close,
            title = { Text("Tier") },
            text = { TierPickerDialogContent(current, scope, dao, onDismiss = close) },
            confirmButton = {},
        )
    }
    if (showStatusSheet.value) {
        // This sheet has no entry guard, so it can open with nothing stored. A pick then just
        // closes it.
        ModalBottomSheet(onDismissRequest = { showStatusSheet.value = false }) {
            // There is one button per value of STATUS_WORDS, in the map's iteration order. The
            // word itself is stored as the status, along with a fresh lastModified.
            AniListClient.STATUS_WORDS.values.forEach { word ->
                TextButton(
                    onClick = {
                        showStatusSheet.value = false
                        if (current != null) scope.launch { dao.update(current.copy(status = word, lastModified = System.currentTimeMillis())) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(word) }
            }
        }
    }
    // The buttons 1 to 10 pass their number, and "Clear score" passes null. Every choice closes
    // the dialog before updateScore runs.
    if (showScorePicker.value) {
        val pick = { score: Int? ->
            showScorePicker.value = false
            scope.launch { updateScore(dao, score, entry) }
        }
        // Unlike the status sheet, the score is written through updateScore with the entry state
        // itself, not with the snapshot current.
        AlertDialog(
            onDismissRequest = { showScorePicker.value = false },
            title = { Text("Score") },
            text = {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    (1..10).forEach { n -> TextButton(onClick = { pick(n) }) { Text("$n") } }
                }
            },
            confirmButton = { TextButton(onClick = { pick(null) }) { Text("Clear score") } },
        )
    }
}

/** Edits the notes; onDone gets the new text, or null when the edit is cancelled. */
@Composable
private fun NotesEditor(notes: String, onDone: (String?) -> Unit) {
    // The text state is remembered without a key, so it takes notes only on first composition.
    // Later changes to notes do not reset an edit in progress.
    val text = remember { mutableStateOf(notes) }
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(Modifier.padding(12.dp)) {
            OutlinedTextField(text.value, { text.value = it }, label = { Text("Notes") }, modifier = Modifier.fillMaxWidth())
            Row {
                // Save passes the text as it stands, even when it is empty or unchanged.
                TextButton(onClick = { onDone(text.value) }) { Text("Save") }
                TextButton(onClick = { onDone(null) }) { Text("Cancel") }
            }
        }
    }
}

/** A new list entry for the anime, planned, with nothing watched yet. */
fun buildEntryFromDetails(details: MediaDetails): AnimeEntry = AnimeEntry(
    anilistId = details.id,
    title = details.title,
    coverUrl = details.coverUrl,
    format = details.format,
    year = details.year,
    episodes = details.episodes,
    status = "planning",
    lastModified = System.currentTimeMillis(),
)

/**
 * The banner fills a 180 dp box whose surfaceVariant background shows wherever no banner is drawn.
 */
@Composable
fun HeroSection(details: MediaDetails?, entry: AnimeEntry) {
    Box(Modifier.fillMaxWidth().height(180.dp).background(MaterialTheme.colorScheme.surfaceVariant)) {
        AsyncImage(
            model = details?.bannerUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().height(180.dp),
        )
        // The cover prefers the details' URL and falls back to the entry's. It sits at the
        // bottom-start corner, over the banner.
        AsyncImage(
            model = details?.coverUrl ?: entry.coverUrl,
            contentDescription = entry.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.align(Alignment.BottomStart).padding(16.dp).size(92.dp, 130.dp).clip(RoundedCornerShape(8.dp)),
        )
    }
}

/**
 * The details' title wins over the entry's. The error line appears only when loading has finished
 * with null, never while the load is still running.
 */
@Composable
fun TitleBlock(details: MediaDetails?, entry: AnimeEntry, detailsLoaded: Boolean) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(details?.title ?: entry.title, color = textPrimary, style = MaterialTheme.typography.headlineSmall)
        details?.titleEnglish?.let { Text(it, color = textMuted, style = MaterialTheme.typography.bodyMedium) }
        if (detailsLoaded && details == null) Text("Details could not be loaded", color = MaterialTheme.colorScheme.error)
    }
}

/**
 * Shows nothing until details exist. Every missing fact is dropped, and the rest keep this order:
 * for example episodes 12 gives "12 episodes", and averageScore 78 gives "78%".
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MetadataFlowRow(details: MediaDetails?) {
    details ?: return
    // Season and year are joined by a space. If only one is present, it shows alone. If neither
    // is, the empty string becomes null through ifEmpty, so listOfNotNull drops it.
    val facts = listOfNotNull(
        details.format,
        details.episodes?.let { "$it episodes" },
        listOfNotNull(details.season, details.year).joinToString(" ").ifEmpty { null },
        details.status,
        details.duration?.let { "$it min" },
        details.averageScore?.let { "$it%" },
    )
    Chips(facts)
}

/**
 * Genres use the same chip layout as the metadata facts.
 */
@Composable
fun GenresRow(genres: List<String>) = Chips(genres)

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Chips(labels: List<String>) {
    // FlowRow wraps chips onto further lines when they do not fit, with 6 dp between them in both
    // directions.
    FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        labels.forEach {
            // The modifiers run clip, then background, then padding, so each label sits inside a
            // rounded pill with padding inside the fill.
            Text(
                it,
                color = textPrimary,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 10.dp, vertical = 4.dp),
            )
        }
    }
}

/** The synopsis without its HTML line breaks, four lines until expanded. */
@Composable
fun SynopsisBlock(synopsis: String, expanded: Boolean, onToggle: () -> Unit) {
    // First every <br>, <br/> or <BR /> becomes a newline; then every remaining tag is removed.
    // For example "A<br><i>B</i>" becomes "A\nB". The order matters: stripping tags first would
    // lose the line breaks.
    val text = synopsis.replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n").replace(Regex("<[^>]+>"), "")
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Int.MAX_VALUE lifts the line limit. The More or Less button shows even when the text is
        // shorter than four lines.
        Text(text, color = textPrimary, maxLines = if (expanded) Int.MAX_VALUE else 4, overflow = TextOverflow.Ellipsis)
        TextButton(onClick = onToggle) { Text(if (expanded) "Less" else "More") }
    }
}

@Composable
fun StudiosRow(studios: List<String>) {
    // joinToString's default separator gives, for example, "Studios: A, B".
    Text("Studios: ${studios.joinToString()}", color = textMuted, modifier = Modifier.padding(horizontal = 16.dp))
}

@Composable
fun CharactersRow(characters: List<CharacterCard>) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 16.dp)) {
        items(
            count = characters.size,
            key = CharactersRowKey({ it.id }, characters),
            contentType = CharactersRowContentType(CharactersRowKeyDefault, characters),
        ) { index -> with(CharactersRowItem(characters)) { invoke(index) } }
    }
}

@Composable
fun RelationsRow(relations: List<RelationCard>, onClick: (Int) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 16.dp)) {
        // Each item is keyed by relation id, and LazyRow throws if two relations share an id. A
        // tap passes that id to onClick.
        items(relations, key = { it.id }) { relation ->
            Column(Modifier.width(96.dp).clickable { onClick(relation.id) }) {
                AsyncImage(
                    model = relation.coverUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(96.dp, 136.dp).clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
                )
                Text(relation.title, color = textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                // The relation type line shows only when it is non-null.
                relation.relationType?.let { Text(it, color = textMuted, style = MaterialTheme.typography.labelSmall) }
            }
        }
    }
}

/** Progress, status, tier, score and notes of the stored entry, or "Add to list" when there is none. */
@Composable
fun TrackingCard(
    entry: AnimeEntry?,
    dao: AnimeDao,
    scope: CoroutineScope,
    onShowTierSheet: () -> Unit,
    onShowStatusSheet: () -> Unit,
    onShowNotesDialog: () -> Unit,
    onShowScorePicker: () -> Unit,
    onAddToList: () -> Unit,
    onRequestSync: () -> Unit,
) {
    // With no entry, only "Add to list" is shown. The labeled return leaves the Column's content
    // lambda early.
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (entry == null) {
                OutlinedButton(onClick = onAddToList) { Text("Add to list") }
                return@Column
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The −1 and +1 buttons pass the entry as it was at this composition to
                // decrementEpisode and incrementEpisode in a new coroutine. The count between them
                // shows "?" when the total is unknown.
                OutlinedButton(onClick = { scope.launch { decrementEpisode(entry, dao) } }) { Text("−1") }
                Text("${entry.currentEp}/${entry.episodes ?: "?"}", color = textPrimary, style = MaterialTheme.typography.titleMedium)
                OutlinedButton(onClick = { scope.launch { incrementEpisode(entry, dao) } }) { Text("+1") }
                EloBadge(entry.tier, entry.rating)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(onClick = onShowStatusSheet) { Text("Status: ${entry.status}") }
                // A null tier reads "none", and a null score reads "–".
                TextButton(onClick = onShowTierSheet) { Text("Tier: ${entry.tier ?: "none"}") }
                TextButton(onClick = onShowScorePicker) { Text("Score: ${entry.score ?: "–"}") }
            }
            // Notes show only when there is text. The editor still opens when the notes are empty.
            if (entry.notes.isNotEmpty()) Text(entry.notes, color = textMuted)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(onClick = onShowNotesDialog) { Text("Edit notes") }
                // Sync goes to onRequestSync; DetailScreen's handler ignores it while nothing is
                // stored.
                TextButton(onClick = onRequestSync) { Text("Sync with AniList") }
            }
        }
    }
}
