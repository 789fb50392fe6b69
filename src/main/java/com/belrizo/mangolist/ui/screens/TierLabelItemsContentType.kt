/*
 * Maps an index to the content type of the entry at that position in items.
 */
package com.belrizo.mangolist.ui.screens

import com.belrizo.mangolist.data.local.AnimeEntry

private class TierLabelItemsContentType(
    private val contentType: (AnimeEntry) -> Any?,
    private val items: List<AnimeEntry>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
