/*
 * A lazy-list item that renders the genres row from the shared details state.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.belrizo.mangolist.data.MediaDetails

internal class DetailGenresItem(
        private val details: MutableState<MediaDetails?>,
    ) {
        /**
         * This throws unless details is non-null, so the item must be added only after loading.
         */
        @Composable
        operator fun LazyItemScope.invoke() = GenresRow(details.value!!.genres)
    }
