package com.belrizo.mangolist

import androidx.compose.runtime.Composable

/** The app's content: theme, full-size surface and navigation root, as ComposableSingletonsMainActivityKt holds them. */
@Composable
fun MangoListApp() = ComposableSingletonsMainActivityKt.lambda_3()
