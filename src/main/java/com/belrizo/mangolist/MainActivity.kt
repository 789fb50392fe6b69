/*
 * Handles the login redirect back from AniList, at launch or while the activity is already
 * running, and shows the Compose app. The incoming URI must match the scheme and host of
 * AniListClient.REDIRECT_URI, and its state must be accepted by the token store. A code in the
 * query is exchanged for a token; otherwise an access_token in the fragment is used directly.
 * Either way the token and viewer are saved, then the remote list is synced, merged with local
 * rows by anilistId and upserted, with a toast if the sync fails.
 */
package com.belrizo.mangolist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.belrizo.mangolist.data.AniListClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones; IO suits the network and
     * database calls below.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        handleAuthRedirect(intent)
        setContent {
            MangoListApp()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this redirect, not the launch
        // intent.
        setIntent(intent)
        handleAuthRedirect(intent)
    }

    private fun handleAuthRedirect(intent: Intent?) {
        val data = intent?.data ?: return
        val redirectUri = AniListClient.REDIRECT_URI
        val redirectScheme = redirectUri.substringBefore("://")
        val hasRedirectHost = redirectUri.contains("://")
        val redirectHost = if (hasRedirectHost) {
            redirectUri
                .substringAfter("://")
                .substringBefore("/")
                .substringBefore("?")
        } else {
            ""
        }
        if (data.scheme != redirectScheme) return
        if (hasRedirectHost && data.host != redirectHost) return

        val app = applicationContext as AnimeApp
        // Only the login this app started may log in: AniList hands its state back, in the query or the fragment
        val state = data.getQueryParameter("state") ?: fragmentParameter(data, "state")
        // A false result ends handling before any code or token is touched; state is null when
        // neither the query nor the fragment carries one.
        if (!app.tokenStore.takeLoginState(state)) return

        // Authorization code flow: exchange the code for a token first
        val authorizationCode = data.getQueryParameter("code")
        if (!authorizationCode.isNullOrBlank()) {
            ioScope.launch {
                val token = app.anilistClient.exchangeCodeForToken(authorizationCode) ?: return@launch
                val viewer = app.anilistClient.getViewer(token)
                // A failed viewer lookup yields 0, so the token is still saved but no sync runs.
                val userId = viewer?.id ?: 0
                app.tokenStore.saveToken(token, userId, viewer?.name)
                if (userId <= 0) return@launch

                val syncResult = app.anilistClient.syncUserList(token, userId)
                val entries = syncResult.entries
                if (entries == null) {
                    // The toast shows at most 150 characters of the error, adding an ellipsis when
                    // cut.
                    val message = syncResult.error ?: "unknown"
                    runOnUiThread {
                        Toast.makeText(
                            this@MainActivity,
                            "List sync failed after login: ${message.take(150)}${if (message.length > 150) "…" else ""}",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    return@launch
                }

                val dao = app.database.animeDao()
                // Keyed by anilistId, so a remote entry with no local row gets null and nothing is
                // preserved for it.
                val existingByAnilistId = dao.getAll().associateBy { it.anilistId }
                val mergedEntries = entries.map { remote ->
                    remote.preserveLocalFields(existingByAnilistId[remote.anilistId])
                }
                app.database.animeDao().upsertAll(mergedEntries)
            }
            // Stops here so a redirect with a code never falls through to the fragment path.
            return
        }

        // Implicit flow: the access token arrives in the URI fragment
        val token = fragmentParameter(data, "access_token") ?: return
        ioScope.launch {
            val viewer = app.anilistClient.getViewer(token)
            val userId = viewer?.id ?: 0
            app.tokenStore.saveToken(token, userId, viewer?.name)
            if (userId <= 0) return@launch

            val syncResult = app.anilistClient.syncUserList(token, userId)
            val entries = syncResult.entries
            if (entries == null) {
                runOnUiThread {
                    Toast.makeText(
                        this@MainActivity,
                        "List sync failed after login: ${syncResult.error ?: "unknown"}",
                        Toast.LENGTH_LONG,
                    ).show()
                }
                return@launch
            }

            val dao = app.database.animeDao()
            val existingByAnilistId = dao.getAll().associateBy { it.anilistId }
            val mergedEntries = entries.map { remote ->
                remote.preserveLocalFields(existingByAnilistId[remote.anilistId])
            }
            app.database.animeDao().upsertAll(mergedEntries)
        }
    }

    /**
     * Returns the decoded value of the first matching pair, e.g. "access_token=a%20b&x=1" gives "a
     * b" for access_token; pairs without '=' or with an empty name are skipped, and names are
     * compared undecoded.
     */
    private fun fragmentParameter(uri: Uri, name: String): String? {
        val fragment = uri.fragment ?: return null
        return fragment
            .split('&')
            .mapNotNull { part ->
                val index = part.indexOf('=')
                if (index <= 0) return@mapNotNull null
                part.substring(0, index) to Uri.decode(part.substring(index + 1))
            }
            .firstOrNull { it.first == name }
            ?.second
    }
}
