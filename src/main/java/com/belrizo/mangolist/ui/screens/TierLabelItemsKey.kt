/*
 * Resolves an index to a key by applying key to items[index].
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.local.AnimeEntry

private class TierLabelItemsKey(
    private val key: (AnimeEntry) -> Any,
    private val items: List<AnimeEntry>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
