/*
 * Builds the app shell from three parts. A top bar shows a login button until TokenStore holds a
 * token, and the user's name after that. A NavHost holds the tiers, detail, search and airing
 * screens, and a bottom bar switches among three of them. Login goes out through
 * openAuthorizationPage, which stores a fresh state in TokenStore and opens AniList in the
 * browser. The token arrives later through saveToken, whose flow update recomposes the top bar.
 */
package com.belrizo.mangolist.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belrizo.mangolist.AnimeApp
import com.belrizo.mangolist.data.AniListClient
import com.belrizo.mangolist.ui.screens.AiringScreen
import com.belrizo.mangolist.ui.screens.DetailScreen
import com.belrizo.mangolist.ui.screens.Screen
import com.belrizo.mangolist.ui.screens.SearchScreen
import com.belrizo.mangolist.ui.screens.TiersScreen
import com.belrizo.mangolist.ui.theme.textMuted

/** The app's shell: the login action while no token is stored, the screens, and a bar to switch between them. */
@Composable
fun MangoNavRoot() {
    // Remembered across recompositions, so a token change that redraws the shell keeps the back
    // stack.
    val navController = rememberNavController()
    // The cast requires the application class to be AnimeApp, which holds the shared TokenStore
    // and AniListClient.
    val app = LocalContext.current.applicationContext as AnimeApp
    // Collecting the StateFlow recomposes this function whenever saveToken sets a new token.
    val token by app.tokenStore.token.collectAsState()
    // The bottom bar reads this to mark the tab whose route is showing; on the detail screen no
    // tab matches.
    val current by navController.currentBackStackEntryAsState()
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("MangoList", style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                if (token == null) {
                    TextButton(onClick = { openAuthorizationPage(app) }) { Text("Log in with AniList") }
                } else {
                    // The name is read from preferences, not observed. It is current here because
                    // saveToken commits it before the token flow changes and triggers this
                    // recomposition.
                    Text(app.tokenStore.name ?: "Logged in", color = textMuted)
                }
            }
        },
        bottomBar = {
            NavigationBar {
                // Detail has no tab because it needs an id. Each tap navigates with
                // launchSingleTop, which avoids a duplicate of the top destination but pops
                // nothing, so Back walks through earlier tabs.
                listOf(
                    Triple(Screen.Tiers, "Tiers", Icons.Filled.Star),
                    Triple(Screen.Search, "Search", Icons.Filled.Search),
                    Triple(Screen.Airing, "Airing", Icons.Filled.DateRange),
                ).forEach { (screen, label, icon) ->
                    NavigationBarItem(
                        selected = current?.destination?.route == screen.route,
                        onClick = { navController.navigate(screen.route) { launchSingleTop = true } },
                        icon = { Icon(icon, contentDescription = null) },
                        label = { Text(label) },
                    )
                }
            }
        },
    ) { padding ->
        NavHost(navController, startDestination = Screen.Tiers.route, modifier = Modifier.padding(padding)) {
            composable(Screen.Tiers.route) { TiersScreen(navController) }
            // The route declares an Int argument named id, which getInt reads back and passes to
            // DetailScreen.
            composable(Screen.Detail.route, arguments = listOf(navArgument("id") { type = NavType.IntType })) { entry ->
                DetailScreen(entry.arguments!!.getInt("id"), navController)
            }
            composable(Screen.Search.route) { SearchScreen(navController) }
            composable(Screen.Airing.route) { AiringScreen(navController) }
        }
    }
}

/** Opens AniList's authorization page in the browser; AniList sends the user back to MainActivity. */
private fun openAuthorizationPage(app: AnimeApp) {
    // Uses the client's authorizeUrl and clientId, so a different property setting sends the user
    // to a different server or client.
    val client = app.anilistClient
    // Adds the OAuth code-flow parameters. Each call stores a new state through newLoginState,
    // replacing the previous one, so only the latest login's redirect passes takeLoginState.
    val uri = Uri.parse(client.authorizeUrl).buildUpon()
        .appendQueryParameter("client_id", client.clientId)
        .appendQueryParameter("redirect_uri", AniListClient.REDIRECT_URI)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("state", app.tokenStore.newLoginState())
        .build()
    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
    // context rather than an Activity.
    app.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
