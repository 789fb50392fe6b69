/*
 * A lazy-list item that draws the metadata row from the shared details state, and it passes null
 * before the details load.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.belrizo.mangolist.data.MediaDetails

internal class DetailMetadataItem(
        private val details: MutableState<MediaDetails?>,
    ) {
        @Composable
        operator fun LazyItemScope.invoke() = MetadataFlowRow(details.value)
    }
