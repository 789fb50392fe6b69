/*
 * Plain value types for the detail screen. MediaDetails holds one anime, with its characters and
 * related titles as CharacterCard and RelationCard lists, all filled by
 * AniListClient.fetchMediaDetails.
 */
package com.belrizo.mangolist.data

/** One anime as the detail screen shows it, built from GetMediaDetailsQuery's data. */
data class MediaDetails(
    val id: Int,
    val title: String,
    val titleEnglish: String?,
    val coverUrl: String?,
    val bannerUrl: String?,
    val episodes: Int?,
    val format: String?,
    val averageScore: Int?,
    val year: Int?,
    val status: String?,
    val season: String?,
    val duration: Int?,
    val genres: List<String>,
    val description: String,
    val studios: List<String>,
    val characters: List<CharacterCard>,
    val relations: List<RelationCard>,
)

data class CharacterCard(val id: Int, val name: String?, val role: String?, val imageLarge: String?)

/**
 * title is never null, because fetchMediaDetails falls back to "#" plus the id.
 */
data class RelationCard(val id: Int, val title: String, val coverUrl: String?, val relationType: String?, val format: String?)
