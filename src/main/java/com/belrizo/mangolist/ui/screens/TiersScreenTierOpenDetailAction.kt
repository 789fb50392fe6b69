/*
 * Builds a no-argument action that navigates to "detail/" followed by the entry's anilistId; for
 * example, id 21 gives "detail/21".
 */
package com.belrizo.mangolist.ui.screens

import androidx.navigation.NavController
import com.belrizo.mangolist.data.local.AnimeEntry

internal class TiersScreenTierOpenDetailAction(
    private val navController: NavController,
    private val entry: AnimeEntry,
) : () -> Unit {
    override fun invoke() = navigateToDetail()

    private fun navigateToDetail() = navController.navigate("detail/${entry.anilistId}")
}
