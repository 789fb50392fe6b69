/*
 * Shows a title search. The text field's IME Search action and the Search button run the same
 * lambda. That lambda trims the query, ignores a blank one, and stores whatever client.searchAnime
 * returns. A null result shows "Search failed" above an empty list. Each anime found appears as an
 * AnimeRow with its format and start year, and a tap navigates to the Detail route. AnimeRow also
 * serves the airing screen.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.belrizo.mangolist.AnimeApp
import com.belrizo.mangolist.data.displayTitle
import com.belrizo.mangolist.graphql.fragment.AnimeCardFields
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.textPrimary
import kotlinx.coroutines.launch

/** A search field and the anime whose titles match; a blank query sends nothing. */
@Composable
fun SearchScreen(navController: NavController) {
    val client = (LocalContext.current.applicationContext as AnimeApp).anilistClient
    // The scope belongs to this composition, so leaving the screen cancels a search that is still
    // running.
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    // An empty list means "nothing yet, no error"; null means the last search failed.
    val results = remember { mutableStateOf<List<AnimeCardFields>?>(emptyList()) }
    // For example "  naruto " is sent as "naruto". A query of only spaces launches nothing and
    // keeps the previous results on screen.
    val search = {
        val text = query.value.trim()
        if (text.isNotEmpty()) scope.launch { results.value = client.searchAnime(text) }
    }
    Column {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                label = { Text("Title") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search() }),
                modifier = Modifier.weight(1f),
            )
            // The button's search works the same way as the keyboard's.
            Button(onClick = { search() }) { Text("Search") }
        }
        val found = results.value
        // After a failure the message shows above an empty list, because the list is still drawn
        // with orEmpty().
        if (found == null) Text("Search failed", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
        LazyColumn {
            // Results are keyed by id, and LazyColumn throws if two results share one.
            items(found.orEmpty(), key = { it.id }) { anime ->
                AnimeRow(anime, listOfNotNull(anime.format?.rawValue, anime.startDate?.year?.toString()).joinToString(" · ")) {
                    navController.navigate(Screen.Detail.createRoute(anime.id))
                }
            }
        }
    }
}

/** One anime of a search or airing result: its title and a line below it; a tap opens it. */
@Composable
internal fun AnimeRow(anime: AnimeCardFields, line: String, onClick: () -> Unit) {
    // The clickable comes before the padding, so the whole padded row responds to a tap.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(anime.displayTitle, color = textPrimary, style = MaterialTheme.typography.titleSmall)
        Text(line, color = textMuted, style = MaterialTheme.typography.bodySmall)
    }
}
