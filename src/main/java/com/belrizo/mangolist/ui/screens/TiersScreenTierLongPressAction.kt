/*
 * Builds a no-argument action that stores its captured entry into longPressEntry when run,
 * replacing whatever entry was held there.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.MutableState
import com.belrizo.mangolist.data.local.AnimeEntry

internal class TiersScreenTierLongPressAction(
    private val entry: AnimeEntry,
    private val longPressEntry: MutableState<AnimeEntry?>,
) : () -> Unit {
    override fun invoke() = longPress()

    private fun longPress() {
        longPressEntry.value = entry
    }
}
