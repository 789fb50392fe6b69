/*
 * Exposes the database, token store and AniList client app-wide, each built from this context on
 * first access.
 */
package com.belrizo.mangolist

import android.app.Application
import com.belrizo.mangolist.data.AniListClient
import com.belrizo.mangolist.data.TokenStore
import com.belrizo.mangolist.data.local.AnimeDatabase

/**
 * Application class giving lazy, app-wide access to shared dependencies.
 */
class AnimeApp : Application() {

    /**
     * Default lazy is synchronized, so concurrent first reads yield one instance per property.
     */
    val database: AnimeDatabase by lazy { AnimeDatabase.getInstance(this) }
    val tokenStore: TokenStore by lazy { TokenStore(this) }
    val anilistClient: AniListClient by lazy { AniListClient(this) }

    override fun onCreate() {
        super.onCreate()
    }
}
