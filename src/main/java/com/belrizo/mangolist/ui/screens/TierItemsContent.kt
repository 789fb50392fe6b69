package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.components.AnimeCard

internal class TierItemsContent(
    private val items: List<AnimeEntry>,
    private val navController: NavController,
    private val longPressEntry: MutableState<AnimeEntry?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Draws the card for the entry at index. Tapping navigates to that entry's detail route by
        // anilistId. A long-press stores the entry in longPressEntry.
        val entry = items[index]
        AnimeCard(
            item = entry,
            onClick = { navController.navigate(Screen.Detail.createRoute(entry.anilistId)) },
            onLongClick = { longPressEntry.value = entry },
        )
    }
}
