/*
 * When invoked as a composable in a lazy list item, it passes its studio names to StudiosRow.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class StudiosItem(private val studios: List<String>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StudiosRow(studios)
    }
}
