/*
 * Drives the Tiers screen with two A-tier entries and an unranked one, and checks layout order,
 * stored ratings and the ranking flow. A long press opens a tier chooser; ranking into a tier that
 * has entries asks one "Which is better?" question per entry there and updates Elo ratings from
 * each answer. An empty tier takes the entry at once, and cancelling at any step leaves the stored
 * rows as they were.
 */
package com.belrizo.mangolist

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.belrizo.mangolist.data.EloEngine
import com.belrizo.mangolist.data.local.AnimeEntry
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class TiersScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val dao = ApplicationProvider.getApplicationContext<AnimeApp>().database.animeDao()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() = scenario?.close() ?: Unit

    /**
     * Xenon 1600 and Yarrow 1500 give A the range 1500–1600; Zephyr has no tier.
     */
    private val x = AnimeEntry(1, "Xenon", tier = "A", rating = 1600)
    private val y = AnimeEntry(2, "Yarrow", tier = "A", rating = 1500)
    private val z = AnimeEntry(3, "Zephyr")

    private fun show(vararg entries: AnimeEntry) {
        scenario = launchWith(*entries)
        // Waits for every seeded title, so the whole list has loaded.
        entries.forEach { rule.waitForText(it.title) }
    }

    private fun stored() = runBlocking { dao.getAll() }.associateBy { it.anilistId }

    /** Where the text stands; a header's tier letter, not a card's badge. */
    private fun top(text: String, card: Boolean = false) =
        rule.onNode(hasText(text) and if (card) hasClickAction() else !hasClickAction()).fetchSemanticsNode().boundsInRoot.top

    /**
     * The label names a tier with its current count, such as "A (2)", or is "Cancel".
     */
    private fun rankZephyrInto(label: String) {
        rule.onNodeWithText("Zephyr").performTouchInput { longClick() }
        rule.onNodeWithText("Rank “Zephyr” into…").assertExists()
        rule.onNodeWithText(label).performClick()
        rule.waitForIdle()
    }

    private fun pick(title: String) {
        // Limited to the dialog, so the card with the same title behind it is not matched.
        rule.onNode(hasText(title) and hasAnyAncestor(isDialog())).performClick()
        rule.waitForIdle()
    }

    @Test
    fun entriesShowUnderTheirTiersWithCountsAndRanges() {
        show(x, y, z, AnimeEntry(4, "Sakura", tier = "S", rating = 1720))
        rule.onNodeWithText("ELO 1500–1600").assertExists()
        rule.onNodeWithText("ELO 1720–1720").assertExists()
        // Expected top-to-bottom order: S header, its range, Sakura, A header, its count 2, Xenon,
        // Yarrow, then the B header, Unranked and Zephyr.
        val order = listOf("S", "ELO 1720–1720").map(::top) + top("Sakura", card = true) + top("A") + top("2") +
            listOf("Xenon", "Yarrow").map { top(it, card = true) } + listOf("B", "Unranked").map(::top) + top("Zephyr", card = true)
        assertEquals(order.sorted(), order)
    }

    @Test
    fun picksThroughEveryPairRankTheEntryIntoTheTier() {
        show(x, y, z)
        rankZephyrInto("A (2)")
        // Two entries in A mean two questions.
        rule.onNodeWithText("Which is better? (1/2)").assertExists()
        pick("Zephyr")
        rule.onNodeWithText("Which is better? (2/2)").assertExists()
        pick("Yarrow")
        // Trace: Zephyr at 1500 first beats Xenon at 1600, then loses to Yarrow at 1500 with its
        // raised rating, so both updates chain.
        val (zephyrAfterFirst, xenon) = EloEngine.afterPick(1500, 1600)
        val (yarrow, zephyr) = EloEngine.afterPick(1500, zephyrAfterFirst)
        rule.waitUntil(5_000) { stored().getValue(3).tier == "A" }
        assertEquals(mapOf(1 to xenon, 2 to yarrow, 3 to zephyr), stored().mapValues { it.value.rating })
        // Zephyr's final rating places its card below Xenon's.
        assertTrue(top("Zephyr", card = true) > top("Xenon", card = true))
    }

    @Test
    fun anEmptyTierTakesTheEntryAtOnce() {
        show(x, z)
        rankZephyrInto("S (0)")
        rule.waitUntil(5_000) { stored().getValue(3).tier == "S" }
        // No comparisons happen, so the rating is 1500 and the entry shows under S, above the A
        // header.
        assertEquals(1500, stored().getValue(3).rating)
        assertTrue(top("Zephyr", card = true) < top("A"))
    }

    @Test
    fun cancelChangesNothing() {
        show(x, y, z)
        // Cancel the tier chooser, then cancel midway after one pick; neither may change any row.
        rankZephyrInto("Cancel")
        rankZephyrInto("A (2)")
        pick("Zephyr")
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        // Gives any late write time to land before the rows are compared.
        Thread.sleep(300)
        assertEquals(mapOf(1 to x, 2 to y, 3 to z), stored())
    }
}
