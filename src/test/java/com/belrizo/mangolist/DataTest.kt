/*
 * Checks the data layer without the UI: Room persistence across reopening, the episode counters
 * from the screens, the remote and local merge, EloEngine's arithmetic, and how Apollo's generated
 * enums handle values they don't know. Each test reads rows back through the same DAO that the
 * code under test writes to.
 */
package com.belrizo.mangolist

import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import com.belrizo.mangolist.data.EloEngine
import com.belrizo.mangolist.data.local.AnimeDatabase
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.graphql.type.CharacterRole
import com.belrizo.mangolist.graphql.type.MediaFormat
import com.belrizo.mangolist.graphql.type.adapter.MediaFormat_ResponseAdapter
import com.belrizo.mangolist.ui.screens.decrementEpisode
import com.belrizo.mangolist.ui.screens.incrementEpisode
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val db = AnimeDatabase.getInstance(ApplicationProvider.getApplicationContext())
    private val dao = db.animeDao()

    /**
     * single throws unless exactly one stored row has that id.
     */
    private fun stored(id: Int) = runBlocking { dao.getAll().single { it.anilistId == id } }

    @Test
    fun rowsComeBackFromANewDatabaseOnTheSameFile() = runBlocking {
        dao.upsertAll(listOf(AnimeEntry(1, "One", tier = "A", rating = 1620), AnimeEntry(2, "Two")))
        // An upsert replaces the whole row: entry 2 comes back with notes "kept" and defaults
        // elsewhere.
        dao.upsert(AnimeEntry(2, "Two", notes = "kept"))
        // Closing and getting a new instance shows the rows were written to the database file.
        db.close()
        val reopened = AnimeDatabase.getInstance(ApplicationProvider.getApplicationContext())
        assertEquals(
            listOf(AnimeEntry(1, "One", tier = "A", rating = 1620), AnimeEntry(2, "Two", notes = "kept")),
            reopened.animeDao().getAll().sortedBy { it.anilistId },
        )
        reopened.close()
    }

    @Test
    fun episodesCompleteAtTheCountReopenAndNeverGoBelowZero() = runBlocking {
        // Trace: 11 of 12, then +1 gives 12 and "completed"; a second +1 stays at 12; -1 gives 11
        // and "watching" again.
        dao.upsert(AnimeEntry(1, "One", episodes = 12, currentEp = 11, status = "watching"))
        incrementEpisode(stored(1), dao)
        assertEquals(12 to "completed", stored(1).let { it.currentEp to it.status })
        incrementEpisode(stored(1), dao)
        assertEquals(12, stored(1).currentEp)
        decrementEpisode(stored(1), dao)
        assertEquals(11 to "watching", stored(1).let { it.currentEp to it.status })

        // With no known episode count nothing can complete: -1 at 0 stays 0, and +1 gives 1 with
        // status still "planning".
        dao.upsert(AnimeEntry(2, "Two", episodes = null, currentEp = 0))
        decrementEpisode(stored(2), dao)
        assertEquals(0, stored(2).currentEp)
        incrementEpisode(stored(2), dao)
        assertEquals(1 to "planning", stored(2).let { it.currentEp to it.status })
    }

    @Test
    fun mergeKeepsLocalTierRatingAndNewerLocalEdits() {
        val remote = AnimeEntry(1, "One", currentEp = 5, status = "watching", notes = "remote", score = 7, lastModified = 2_000, updatedAt = 2_000)
        val local = AnimeEntry(1, "Old", currentEp = 8, status = "paused", notes = "mine", score = 9, tier = "S", rating = 1710, lastModified = 1_000, updatedAt = 3_000)
        // Expected merge: title, progress, status and lastModified come from remote; tier and
        // rating always stay local; notes and score stay local because local updatedAt 3000 is
        // newer than 2000, and updatedAt keeps the larger value.
        val merged = remote.preserveLocalFields(local)
        assertEquals(AnimeEntry(1, "One", currentEp = 5, status = "watching", notes = "mine", score = 9, tier = "S", rating = 1710, lastModified = 2_000, updatedAt = 3_000), merged)
        // With no local row the remote entry comes back unchanged.
        assertEquals(remote, remote.preserveLocalFields(null))
    }

    @Test
    fun eloMovesBothRatingsEquallyAndMoreForAnUpset() {
        // Equal ratings: the winner is expected to gain exactly 16 and the loser to drop by 16, so
        // the sum stays 3000.
        val (winner, loser) = EloEngine.afterPick(1500, 1500)
        assertEquals(3000, winner + loser)
        assertEquals(16, winner - 1500)
        // A 1400 beating a 1600 must gain more than a 1600 beating a 1400, and both exchanges keep
        // the total.
        val (upsetWinner, upsetLoser) = EloEngine.afterPick(1400, 1600)
        val (expectedWinner, expectedLoser) = EloEngine.afterPick(1600, 1400)
        assertEquals(3000, upsetWinner + upsetLoser)
        assertEquals(3000, expectedWinner + expectedLoser)
        assertTrue(upsetWinner - 1400 > expectedWinner - 1600)
        assertEquals(0.5, EloEngine.expectedScore(1500, 1500), 1e-9)
    }

    @Test
    fun unknownEnumValuesBecomeUnknown() {
        val reader = Buffer().writeUtf8("\"WEB_SERIES\"").jsonReader()
        // An unknown wire value reads as UNKNOWN__ rather than failing the parse.
        assertEquals(MediaFormat.UNKNOWN__, MediaFormat_ResponseAdapter.fromJson(reader, CustomScalarAdapters.Empty))
        assertEquals(CharacterRole.MAIN, CharacterRole.safeValueOf("MAIN"))
        // safeValueOf matches case-sensitively, so "main" is unknown.
        assertEquals(CharacterRole.UNKNOWN__, CharacterRole.safeValueOf("main"))
    }
}
