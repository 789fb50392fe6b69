/*
 * A default key function that gives every card a null key.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.CharacterCard

internal object CharactersRowKeyDefault : (CharacterCard) -> Any? {
    override fun invoke(item: CharacterCard): Any? = null
}
