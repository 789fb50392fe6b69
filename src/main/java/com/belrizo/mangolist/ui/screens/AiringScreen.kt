/*
 * Loads the AniList airing slots for the next seven days once, when the screen enters composition,
 * sorts them by airingAt and lists them. Tapping a slot opens the Detail route for its anime. The
 * state starts as an empty list, so nothing and no error shows while the load runs. A null result
 * means the load failed.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.belrizo.mangolist.AnimeApp
import com.belrizo.mangolist.graphql.GetAiringScheduleQuery
import java.text.DateFormat
import java.util.Date

/** The episodes airing in the coming week, in time order. */
@Composable
fun AiringScreen(navController: NavController) {
    val client = (LocalContext.current.applicationContext as AnimeApp).anilistClient
    val schedule = remember { mutableStateOf<List<GetAiringScheduleQuery.AiringSchedule>?>(emptyList()) }
    LaunchedEffect(Unit) {
        // Times are epoch seconds here, so the window is now plus 604800 seconds, which is seven
        // days.
        val now = System.currentTimeMillis() / 1000
        // If airingSchedule returns null, the safe call keeps it null, and the error text below
        // shows.
        schedule.value = client.airingSchedule(now, now + 7 * 24 * 3600)?.sortedBy { it.airingAt }
    }
    // The formatter is remembered, so it is built once per composition and not on every
    // recomposition.
    val format = remember { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }
    val airing = schedule.value
    // On failure the error text is drawn above an empty list, because the LazyColumn still runs
    // with orEmpty().
    if (airing == null) Text("Schedule could not be loaded", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
    LazyColumn {
        items(airing.orEmpty(), key = { it.id }) { slot ->
            val anime = slot.media?.animeCardFields ?: return@items
            // airingAt is in seconds; multiplying by 1000L turns it into Long milliseconds, which
            // Date expects.
            AnimeRow(anime, "Episode ${slot.episode} · ${format.format(Date(slot.airingAt * 1000L))}") {
                navController.navigate(Screen.Detail.createRoute(anime.id))
            }
        }
    }
}
