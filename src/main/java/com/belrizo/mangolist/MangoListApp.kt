package com.belrizo.mangolist

import androidx.compose.runtime.Composable

/** The app's content: theme, full-size surface and navigation root, as MainActivityContent holds them. */
@Composable
fun MangoListApp() = MainActivityContent.themedContent()
