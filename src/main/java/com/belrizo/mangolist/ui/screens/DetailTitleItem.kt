/*
 * A lazy-list item that draws the title block from the details, the stored entry and the loaded
 * flag. All three state values are read here, so a change to any of them recomposes the block.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.belrizo.mangolist.data.MediaDetails
import com.belrizo.mangolist.data.local.AnimeEntry

internal class DetailTitleItem(
        private val details: MutableState<MediaDetails?>,
        private val entry: State<AnimeEntry>,
        private val detailsLoaded: MutableState<Boolean>
    ) {
        @Composable
        operator fun LazyItemScope.invoke() =
            TitleBlock(details.value, entry.value, detailsLoaded.value)
    }
