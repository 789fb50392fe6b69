/*
 * Feeds OAuth redirects to MainActivity the way a browser would and checks what gets saved. Valid
 * redirects carry the state from tokenStore.newLoginState(); then the token and viewer are saved
 * and the AniList list is merged into the local rows. Redirects with the wrong scheme, host or
 * state must leave the token and database empty, and a failing list fetch must end in a toast.
 */
package com.belrizo.mangolist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.belrizo.mangolist.data.local.AnimeEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = ApplicationProvider.getApplicationContext<AnimeApp>()
    private val dao = app.database.animeDao()

    @Before
    fun standIn() = StandIn.ensureRunning()

    /**
     * Launches with a VIEW intent and runs the main looper up to 100 times, 50 ms apart (about 5
     * s), stopping early once until() holds; with the default until the full time passes, giving
     * rejected redirects time to do anything.
     */
    private fun redirect(uri: String, until: () -> Boolean = { false }) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(50)
            }
        }
    }

    private fun stored() = runBlocking { dao.getAll() }.associateBy { it.anilistId }

    @Test
    fun codeRedirectSavesTokenAndMergesTheListKeepingLocalTiers() {
        // The local tier and rating must survive the merge with the remote list.
        runBlocking { dao.upsert(AnimeEntry(1001, "Local title", tier = "A", rating = 1650)) }
        // The code flow: waits until the five rows of this stub user are stored.
        redirect("com.belrizo.mangolist://callback?code=code-user1&state=${app.tokenStore.newLoginState()}") { stored().size >= 5 }
        assertEquals(1, app.tokenStore.userId)
        assertEquals("mango_tester", app.tokenStore.name)
        val entries = stored()
        assertEquals(setOf(1001, 1004, 1006, 1007, 1008), entries.keys)
        // Title and episodes come from AniList, while tier and rating stay local.
        with(entries.getValue(1001)) {
            assertEquals("Hoshizora no Kanata" to 12, title to episodes)
            assertEquals("A" to 1650, tier to rating)
            assertEquals("watching", status)
        }
        assertEquals("completed" to 24, entries.getValue(1008).let { it.status to it.currentEp })
    }

    @Test
    fun implicitRedirectSavesTokenAndSyncsTheList() {
        // The implicit flow carries the token in the fragment rather than the query.
        redirect("com.belrizo.mangolist://callback#token_type=Bearer&access_token=stub-token-user2&state=${app.tokenStore.newLoginState()}") { stored().size >= 2 }
        assertEquals("stub-token-user2", app.tokenStore.token.value)
        assertEquals(setOf(1002, 1005), stored().keys)
        assertEquals("dropped", stored().getValue(1005).status)
    }

    @Test
    fun redirectsOfAnotherSchemeHostOrLoginChangeNothing() {
        val state = app.tokenStore.newLoginState()
        // Each of these must be ignored: another scheme, another host, no state, and a state this
        // app did not issue.
        redirect("otherapp://callback?code=code-user1&state=$state")
        redirect("com.belrizo.mangolist://elsewhere#access_token=stub-token-user1&state=$state")
        // Another app's own token or code, without the state of the login this app started.
        redirect("com.belrizo.mangolist://callback#access_token=stub-token-user1")
        redirect("com.belrizo.mangolist://callback?code=code-user1&state=not-$state")
        assertNull(app.tokenStore.token.value)
        assertEquals(emptyMap<Int, AnimeEntry>(), stored())
    }

    @Test
    fun failingListFetchShowsAToast() {
        // AniList answers the viewer, then refuses the list.
        withGraphqlServer({ body ->
            if ("GetViewer" in body) """{"data":{"Viewer":{"id":7,"name":"x","avatar":null,"statistics":null}}}"""
            else """{"errors":[{"message":"Too Many Requests","status":429}],"data":{"MediaListCollection":null}}"""
        }) {
            redirect("com.belrizo.mangolist://callback#access_token=t&state=${app.tokenStore.newLoginState()}") { ShadowToast.getTextOfLatestToast() != null }
        }
        // The toast carries the server's error message, and the viewer's id is still saved
        // although the list failed.
        assertEquals("List sync failed after login: Too Many Requests", ShadowToast.getTextOfLatestToast())
        assertEquals(7, app.tokenStore.userId)
    }
}
