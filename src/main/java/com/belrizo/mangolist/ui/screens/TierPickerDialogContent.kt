/*
 * Dialog body showing one full-width button per tier from EloEngine.TIERS plus a clear button. Any
 * choice copies the entry with that tier or none, resets its rating, stamps the time and launches
 * the DAO update in the caller's scope, then calls onDismiss. With a null entry nothing is saved,
 * but the dialog still closes.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belrizo.mangolist.data.EloEngine
import com.belrizo.mangolist.data.local.AnimeDao
import com.belrizo.mangolist.data.local.AnimeEntry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun TierPickerDialogContent(
    e: AnimeEntry?,
    scope: CoroutineScope,
    dao: AnimeDao,
    onDismiss: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Buttons appear in the order of the tier list.
        for (t in EloEngine.TIERS) {
            TextButton(
                onClick = {
                    e?.let {
                        // Picking a tier resets the rating to 1500
                        val u = it.copy(tier = t, rating = EloEngine.START_RATING, lastModified = System.currentTimeMillis())
                        // The write is launched without waiting, so onDismiss runs before it
                        // finishes.
                        scope.launch { dao.update(u) }
                    }
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text(t) }
        }
        TextButton(
            onClick = {
                e?.let {
                    // Clearing the tier resets the rating just as picking one does.
                    val u = it.copy(tier = null, rating = EloEngine.START_RATING, lastModified = System.currentTimeMillis())
                    scope.launch { dao.update(u) }
                }
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Clear tier") }
    }
}
