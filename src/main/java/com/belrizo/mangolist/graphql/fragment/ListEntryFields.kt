/*
 * Immutable result data for a list entry fragment, with a required id, nullable status, progress,
 * score, notes and update time, and an optional nested Media.
 */
package com.belrizo.mangolist.graphql.fragment

import com.apollographql.apollo.api.Fragment
import com.belrizo.mangolist.graphql.type.MediaListStatus

// ─── Result type ────────────────────────────────────────────────────────────

data class ListEntryFields(
    val id: Int,
    val status: MediaListStatus?,
    val progress: Int?,
    val score: Double?,
    val notes: String?,
    val updatedAt: Int?,
    val media: Media?
) : Fragment.Data {
    /**
     * Carries a required __typename string alongside a required AnimeCardFields value.
     */
    data class Media(
        val __typename: String,
        val animeCardFields: AnimeCardFields
    )
}
