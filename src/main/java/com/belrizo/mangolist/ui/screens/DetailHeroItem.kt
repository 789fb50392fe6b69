/*
 * A lazy-list item that draws the hero section from the current details, which may still be null,
 * and the stored entry. Both states are read during composition, so a change to either recomposes
 * it.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.belrizo.mangolist.data.MediaDetails
import com.belrizo.mangolist.data.local.AnimeEntry

internal class DetailHeroItem(
        private val details: MutableState<MediaDetails?>,
        private val entry: State<AnimeEntry>
    ) {
        @Composable
        operator fun LazyItemScope.invoke() = HeroSection(details.value, entry.value)
    }
