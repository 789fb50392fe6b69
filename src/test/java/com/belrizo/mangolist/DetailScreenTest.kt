/*
 * Opens an entry's detail screen from the Tiers screen and edits it through its dialogs, then
 * checks both the screen and the stored row. Each test seeds one entry with launchWith, keeps the
 * scenario so After can close it, and waits for a line that only appears once the detail has
 * loaded from the stub. Covers relations, adding to the list, episode completion, status, notes,
 * score and tier edits surviving navigation, and sync with and without a token.
 */
package com.belrizo.mangolist

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.belrizo.mangolist.data.local.AnimeEntry
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DetailScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<AnimeApp>()
    private val dao = app.database.animeDao()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() = scenario?.close() ?: Unit

    @Before
    fun standIn() = StandIn.ensureRunning()

    /**
     * Returns null when the id was never stored.
     */
    private fun stored(id: Int) = runBlocking { dao.getAll() }.firstOrNull { it.anilistId == id }

    /** Puts the entry on the list and opens it from its card on the Tiers screen. */
    private fun open(entry: AnimeEntry, loaded: String = "Studios: Studio Lanternfish") {
        scenario = launchWith(entry)
        rule.waitForText(entry.title)
        rule.onNodeWithText(entry.title).performClick()
        rule.waitForText(loaded)
    }

    private fun backToTiers() {
        rule.onNodeWithText("Tiers").performClick()
        // Waiting for the Unranked header confirms the Tiers screen is back before the next tap.
        rule.waitForText("Unranked")
    }

    @Test
    fun showsTheDetailsAndOpensARelation() {
        open(AnimeEntry(1001, "Hoshizora no Kanata"))
        listOf(
            "Beyond the Starry Sky", "Sci-Fi", "SPRING 2023", "Mira Asahina", "Professor Tamaki", "Supporting",
            "Hoshizora no Kanata 2nd Season", "SEQUEL",
        ).forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("finds a broken radio telescope", substring = true).assertExists()
        // Tapping a relation opens that anime's detail; its studio line differs, which shows the
        // new data loaded.
        rule.onNodeWithText("Hoshizora no Kanata: Ginga no Yoru").performClick()
        rule.waitForText("Beyond the Starry Sky: Galactic Night")
        rule.onNodeWithText("Studios: Studio Lanternfish, Pinecone Works").assertExists()
    }

    @Test
    fun addToListPutsTheAnimeInTheUnrankedSection() {
        // Entry 1001's S tier must not carry over to the relation added next.
        open(AnimeEntry(1001, "Hoshizora no Kanata", tier = "S"))
        rule.onNodeWithText("Hoshizora no Kanata 2nd Season").performClick()
        rule.waitForText("Add to list")
        rule.onNodeWithText("Add to list").performClick()
        // The progress text "0/12" only shows once the entry is on the list.
        rule.waitForText("0/12")
        backToTiers()
        rule.onNodeWithText("Hoshizora no Kanata 2nd Season").assertExists()
        // A newly added entry has no tier and starts as "planning".
        assertEquals(null to "planning", stored(1002)!!.let { it.tier to it.status })
    }

    @Test
    fun plusOneOnTheLastEpisodeCompletesTheEntry() {
        open(AnimeEntry(1001, "Hoshizora no Kanata", episodes = 12, currentEp = 11, status = "watching"))
        rule.onNodeWithText("+1").performClick()
        rule.waitForText("12/12")
        rule.onNodeWithText("Status: completed").assertExists()
    }

    @Test
    fun statusNotesAndScoreSurviveLeavingAndReopening() {
        open(AnimeEntry(1001, "Hoshizora no Kanata"))
        // Each value is picked in a dialog opened by tapping its current label; saves then show in
        // the label.
        rule.onNodeWithText("Status: planning").performClick()
        rule.onNodeWithText("paused").performClick()
        rule.waitForText("Status: paused")
        rule.onNodeWithText("Edit notes").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Rewatch with friends")
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Score: –").performClick()
        rule.onNodeWithText("8").performClick()
        rule.waitForText("Score: 8")
        backToTiers()
        rule.onNodeWithText("Hoshizora no Kanata").performClick()
        rule.waitForText("Rewatch with friends")
        rule.onNodeWithText("Status: paused").assertExists()
        rule.onNodeWithText("Score: 8").performClick()
        // Clearing the score stores null, and the label goes back to the dash.
        rule.onNodeWithText("Clear score").performClick()
        rule.waitForText("Score: –")
        assertEquals("Rewatch with friends" to null, stored(1001)!!.let { it.notes to it.score })
    }

    @Test
    fun aTierPickedInTheDialogShowsOnTheTiersScreenAndCanBeCleared() {
        // The rating starts at 1580 so the test can see that picking a tier in the dialog resets
        // it.
        open(AnimeEntry(1001, "Hoshizora no Kanata", rating = 1580))
        rule.onNodeWithText("Tier: none").performClick()
        rule.onNode(hasText("B") and hasAnyAncestor(isDialog())).performClick()
        rule.waitForText("Tier: B")
        backToTiers()
        // After picking B the tier holds only this entry, at 1500, so its range reads 1500–1500.
        rule.onNodeWithText("ELO 1500–1500").assertExists()
        assertEquals("B" to 1500, stored(1001)!!.let { it.tier to it.rating })
        rule.onNodeWithText("Hoshizora no Kanata").performClick()
        rule.waitForText("Tier: B")
        rule.onNodeWithText("Tier: B").performClick()
        rule.onNodeWithText("Clear tier").performClick()
        rule.waitForText("Tier: none")
        // Clearing the tier keeps the rating at 1500.
        assertEquals(null to 1500, stored(1001)!!.let { it.tier to it.rating })
    }

    @Test
    fun syncSendsTheEntryToAniList() {
        open(AnimeEntry(1006, "Umibe no Toshokan", episodes = 2, currentEp = 2, status = "completed", score = 9), "The Seaside Library")
        rule.onNodeWithText("Sync with AniList").performClick()
        // Without a saved token the sync shows an error instead of sending.
        rule.waitForText("Sync failed: Not logged in to AniList")
        app.tokenStore.saveToken("stub-token-user1", 1, "mango_tester")
        rule.onNodeWithText("Sync with AniList").performClick()
        rule.waitForText("Synced with AniList")
        // Reads the user's list back from the stub to confirm what the sync wrote there.
        val remote = runBlocking { app.anilistClient.syncUserList("stub-token-user1", 1) }.entries!!
        assertEquals(Triple(2, "completed", 9), remote.single { it.anilistId == 1006 }.let { Triple(it.currentEp, it.status, it.score) })
    }
}
