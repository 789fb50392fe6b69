/*
 * Draws one entry of a lazy character list: a circular cropped portrait, the name under it and an
 * optional role label. The composable runs with a lazy-item receiver and looks up its card by the
 * index the list passes in.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.belrizo.mangolist.data.CharacterCard
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.textPrimary

internal class CharactersRowItem(private val items: List<CharacterCard>) {

        @Composable
        operator fun LazyItemScope.invoke(index: Int) {
            // The index comes from the lazy list and must lie within items, or this lookup throws.
            val c = items[index]
            // The fixed 76dp width keeps every entry the same size, so long names wrap instead of
            // widening the column.
            Column(
                modifier = Modifier.width(76.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Clipping the 72dp box to a circle also clips the image inside it, and the
                // surface-variant background shows wherever the image draws nothing, such as while
                // it loads.
                Box(
                    Modifier.size(72.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = c.imageLarge,
                        contentDescription = c.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                Spacer(Modifier.height(6.dp))
                // A null name shows a dash, and a long name stops at two lines with an ellipsis.
                Text(
                    c.name ?: "—",
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                    color = textPrimary,
                    textAlign = TextAlign.Center
                )
                // The role line appears only when a role is present; underscores become spaces and
                // the text is lowercased before its first letter is capitalised, so
                // "BACKGROUND_ROLE" becomes "Background role".
                c.role?.let {
                    Text(
                        it.replace("_", " ").lowercase()
                            .replaceFirstChar { ch -> ch.uppercase() },
                        style = MaterialTheme.typography.labelSmall,
                        color = textMuted,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
