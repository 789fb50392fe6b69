package com.belrizo.mangolist.ui.screens

/** The app's routes. */
sealed class Screen(val route: String) {
    object Tiers : Screen("tiers")
    object Search : Screen("search")
    object Airing : Screen("airing")

    /** One anime's details, by AniList media id. */
    object Detail : Screen("detail/{id}") {
        fun createRoute(id: Int) = "detail/$id"
    }
}
