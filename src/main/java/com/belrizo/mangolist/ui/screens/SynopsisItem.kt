/*
 * Renders the synopsis in a lazy list item, with an expanded flag kept in caller-owned
 * MutableState.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SynopsisItem(
    private val rawSynopsis: String,
    private val synopsisExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading the state here recomposes this item whenever a toggle flips the flag.
        val expanded = synopsisExpanded.value
        SynopsisBlock(
            rawSynopsis,
            expanded,
            onToggle = { synopsisExpanded.value = !synopsisExpanded.value }
        )
    }
}
