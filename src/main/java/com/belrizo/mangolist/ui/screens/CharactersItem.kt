/*
 * Holds a character list and, when invoked as a composable inside a lazy list item, hands it to
 * CharactersRow.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belrizo.mangolist.data.CharacterCard

internal class CharactersItem(private val characters: List<CharacterCard>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CharactersRow(characters)
    }
}
