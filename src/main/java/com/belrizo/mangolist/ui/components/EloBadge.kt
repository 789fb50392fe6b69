/*
 * Draws a small rounded badge with a tier label stacked above an ELO number, both tinted from the
 * tier's color.
 */
package com.belrizo.mangolist.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belrizo.mangolist.ui.theme.tierColor

/** Compact tier + ELO badge. */
@Composable
fun EloBadge(tier: String?, elo: Int, modifier: Modifier = Modifier) {
    // A null tier falls back to a middle-dot placeholder so the badge still shows a mark, while
    // tierColor still receives the null.
    val label = tier ?: "·"
    // Clip comes before background so the tint fills only the 8dp rounded shape, and padding comes
    // last so it sits inside the tinted area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(tierColor(tier).copy(alpha = 0.22f))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The label uses the full tier color while the background uses it at 22% alpha, so the
            // text stands out against its own tint.
            Text(label, color = tierColor(tier), fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.labelMedium)
            // ELO renders as a plain integer, e.g. 1450 shows as "1450", dimmed to 70% of
            // onSurface.
            Text("$elo", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
        }
    }
}
