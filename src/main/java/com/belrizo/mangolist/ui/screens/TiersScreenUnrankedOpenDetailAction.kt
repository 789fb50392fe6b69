/*
 * Builds a no-argument action that opens the route "detail/" plus the entry's anilistId; for
 * instance, id 5 navigates to "detail/5".
 */
package com.belrizo.mangolist.ui.screens

import androidx.navigation.NavController
import com.belrizo.mangolist.data.local.AnimeEntry

internal class TiersScreenUnrankedOpenDetailAction(
    private val navController: NavController,
    private val entry: AnimeEntry,
) : () -> Unit {
    override fun invoke() = navigateToDetail()

    private fun navigateToDetail() = navController.navigate("detail/${entry.anilistId}")
}
