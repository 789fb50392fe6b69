/*
 * Renders a relation list through RelationsRow inside a lazy list item and turns each clicked id
 * into navigation.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.belrizo.mangolist.data.RelationCard

internal class RelationsItem(private val relations: List<RelationCard>, private val navController: NavController) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A click with id 42 navigates to the route "detail/42".
        RelationsRow(relations, onClick = { id -> navController.navigate("detail/$id") })
    }
}
