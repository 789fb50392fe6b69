package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.local.AnimeEntry

@Suppress("PackageDirectoryMismatch", "FunctionName")

internal object TierItemsNullKey : (AnimeEntry) -> Any? {
    /**
     * Returns null for every entry, whatever entry it is given.
     */
    override fun invoke(p1: AnimeEntry): Any? {
        return null
    }
}
