/*
 * Returns null for any entry it is passed and ignores the entry.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.local.AnimeEntry

private object TierLabelItemsNullKey : (AnimeEntry) -> Any? {
    override fun invoke(entry: AnimeEntry): Any? {
        return null
    }
}
