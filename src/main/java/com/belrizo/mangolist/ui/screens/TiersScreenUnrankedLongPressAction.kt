/*
 * Builds a no-argument action that writes its captured entry into longPressEntry when run,
 * overwriting any entry stored there before.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.MutableState
import com.belrizo.mangolist.data.local.AnimeEntry

internal class TiersScreenUnrankedLongPressAction(
    private val entry: AnimeEntry,
    private val longPressEntry: MutableState<AnimeEntry?>,
) : () -> Unit {
    override fun invoke() = longPress()

    private fun longPress() {
        longPressEntry.value = entry
    }
}
