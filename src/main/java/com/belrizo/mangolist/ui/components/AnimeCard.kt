/*
 * Draws one stored list entry as a tappable row with its cover, title, watch progress and status,
 * and an EloBadge for its tier and rating. A short tap and a long press each go to a callback from
 * the caller. The card holds no state of its own and writes nothing.
 */
package com.belrizo.mangolist.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.ui.theme.textMuted
import com.belrizo.mangolist.ui.theme.textPrimary

/** One list entry: cover, title, progress, and its tier and rating. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnimeCard(item: AnimeEntry, onClick: () -> Unit, onLongClick: () -> Unit) {
    // The click modifier comes before the padding, so the padded edges of the row respond to taps
    // and long presses too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover is cropped to a fixed 46 by 64 dp box. The surfaceVariant background sits
        // under the clipped image and fills the box whenever no image is drawn, for example while
        // it loads or when coverUrl is null.
        AsyncImage(
            model = item.coverUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(46.dp, 64.dp).clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
        )
        // The weight gives the text column all the width left after the cover and the badge. A
        // long title then wraps and ellipsizes at two lines instead of pushing the badge off the
        // row.
        Column(Modifier.weight(1f)) {
            Text(item.title, color = textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // When the total is unknown it shows "?": currentEp 3, episodes null and status
            // "watching" give "3/? · watching".
            Text(
                "${item.currentEp}/${item.episodes ?: "?"} · ${item.status}",
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        EloBadge(item.tier, item.rating)
    }
}
