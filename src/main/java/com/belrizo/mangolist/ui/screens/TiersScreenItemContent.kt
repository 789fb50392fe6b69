package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.components.AnimeCard

// One card per entry: a click opens the entry, a long press marks it as the long-pressed entry.
fun LazyListScope.tiersScreenItemContent(
    items: List<AnimeEntry>,
    navController: NavController,
    longPressEntry: MutableState<AnimeEntry?>,
) {
    // Rows have no key, so each row is tracked by position; keying remember on item rebuilds the
    // callbacks when a position gets a different entry.
    items(items) { item ->
        val onClick: () -> Unit = remember(navController, item) { AnimeDetailAction(navController, item) }
        // Remembered so recompositions reuse one callback instance instead of creating a new
        // lambda each pass.
        val onLongClick: () -> Unit = remember(item) { LongPressAction(item, longPressEntry) }
        AnimeCard(
            item = item,
            onClick = onClick,
            onLongClick = onLongClick
        )
    }
}
