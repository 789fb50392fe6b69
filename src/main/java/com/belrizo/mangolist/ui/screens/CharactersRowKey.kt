/*
 * Turns a per-card key function into an index-based key lookup over a fixed card list.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.CharacterCard

internal class CharactersRowKey(
    private val key: (CharacterCard) -> Any,
    private val items: List<CharacterCard>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
