/*
 * Adapts a per-card content-type function into an index-based lookup over a fixed card list.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.CharacterCard

internal class CharactersRowContentType(
    private val contentType: (CharacterCard) -> Any?,
    private val items: List<CharacterCard>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
