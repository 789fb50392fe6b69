/*
 * Drives the whole app under Robolectric through its Compose semantics tree, against the local
 * AniList stub that StandIn starts before each test. The helpers seed the Room database before
 * launch and poll the UI for text. The tests cover the start screen, the login intent and its
 * state, search with its blank-input guard, and the order of the airing list.
 */
package com.belrizo.mangolist

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.belrizo.mangolist.data.local.AnimeEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

/**
 * Polls for up to 10 s until some node's whole text equals text; hasText matches the full string
 * unless substring is set.
 */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/** Stores the entries, then starts MainActivity, whose screens read them from the start. */
fun launchWith(vararg entries: AnimeEntry): ActivityScenario<MainActivity> {
    // Writes through the application's own database, which is the one MainActivity reads.
    val dao = ApplicationProvider.getApplicationContext<AnimeApp>().database.animeDao()
    // Blocks until the rows are stored, so the first frame already sees them.
    runBlocking { dao.upsertAll(entries.toList()) }
    return ActivityScenario.launch(MainActivity::class.java)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AppTest {
    /**
     * This rule launches MainActivity before every test, so launchWith is not used here.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as AnimeApp

    @Before
    fun standIn() = StandIn.ensureRunning()

    @Test
    fun startsOnTheTiersScreen() {
        rule.onNodeWithText("MangoList").assertExists()
        listOf("S", "A", "B", "C", "D", "Unranked").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun loginActionOpensTheAuthorizationPage() {
        rule.onNodeWithText("Log in with AniList").performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The state changes per login, so the expected URL is built from the one actually sent.
        val state = intent.data!!.getQueryParameter("state")
        assertEquals(
            "http://127.0.0.1:8719/api/v2/oauth/authorize?client_id=mangolist-local" +
                "&redirect_uri=com.belrizo.mangolist%3A%2F%2Fcallback&response_type=code&state=$state",
            intent.dataString,
        )
        // The test expects the state issued by this login to be accepted once by the token store.
        assertTrue(app.tokenStore.takeLoginState(state))
    }

    @Test
    fun searchListsMatchesAndOpensTheirDetail() {
        rule.onNodeWithText("Search").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("fox")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForText("Kitsune Kissaten")
        rule.onNodeWithText("TV · 2025").assertExists()
        rule.onNodeWithText("Kitsune Kissaten").performClick()
        rule.waitForText("The Fox Cafe")
        rule.onNodeWithText("Add to list").assertExists()
    }

    @Test
    fun blankSearchSendsNoRequest() {
        val requests = AtomicInteger()
        // Each request bumps the counter and gets an empty result page, so only the number of
        // calls is checked.
        withGraphqlServer({ requests.incrementAndGet(); """{"data":{"Page":{"media":[]}}}""" }) {
            rule.onNodeWithText("Search").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("   ")
            rule.onNode(hasSetTextAction()).performImeAction()
            // Whitespace-only input must send nothing: after idling the counter is still 0.
            rule.waitForIdle()
            assertEquals(0, requests.get())
            rule.onNode(hasSetTextAction()).performTextReplacement("x")
            rule.onNode(hasSetTextAction()).performImeAction()
            // One non-blank character then sends exactly one request.
            rule.waitUntil(5_000) { requests.get() == 1 }
        }
    }

    @Test
    fun airingListsTheComingWeekInTimeOrder() {
        // AniList's airing times are in epoch seconds, hence the division by 1000.
        val now = System.currentTimeMillis() / 1000
        // Asks the client directly for the next 7 days; the stub is expected to schedule media
        // 1004 and 1005 there.
        val week = runBlocking { app.anilistClient.airingSchedule(now, now + 7 * 24 * 3600) }!!
        assertEquals(setOf(1004, 1005), week.map { it.media!!.animeCardFields.id }.toSet())
        rule.onNodeWithText("Airing").performClick()
        // Row labels are built in airing order; substring matching is needed because the rendered
        // row text continues after the dot.
        val rows = week.sortedBy { it.airingAt }.map { "Episode ${it.episode} ·" }
        rows.forEach { rule.waitUntil(10_000) { rule.onAllNodes(hasText(it, substring = true)).fetchSemanticsNodes().isNotEmpty() } }
        val tops = rows.map { rule.onNode(hasText(it, substring = true)).fetchSemanticsNode().boundsInRoot.top }
        // Rows sorted by airingAt must also be sorted by their top edge, that is, shown top to
        // bottom.
        assertTrue(tops == tops.sorted())
    }
}
