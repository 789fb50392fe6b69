/*
 * Holds the main activity's content as three nested composable lambdas, each passed to the next as
 * its content. themedContent wraps surfaceContent in MangoTheme, and surfaceContent wraps
 * navRootContent in a full-size Surface with the background color. Calling themedContent renders
 * the whole stack at once.
 */
package com.belrizo.mangolist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belrizo.mangolist.ui.MangoNavRoot
import com.belrizo.mangolist.ui.theme.MangoTheme

/**
 * Composable lambdas making up the main activity's content: the app theme
 * wrapping a full-size surface that hosts the navigation root.
 */
object MainActivityContent {

    /**
     * Innermost layer, kept as a parameterless lambda value so it can go straight into Surface's
     * content slot.
     */
    internal val navRootContent: @Composable () -> Unit = {
        MangoNavRoot()
    }

    /**
     * Colors come from MaterialTheme.colorScheme of whatever theme encloses this, so it is meant
     * to run inside themedContent.
     */
    internal val surfaceContent: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = navRootContent
        )
    }

    /**
     * Outermost layer, so nesting is theme, then full-size surface, then navigation root.
     */
    internal val themedContent: @Composable () -> Unit = {
        MangoTheme(content = surfaceContent)
    }
}
