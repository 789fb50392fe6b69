/*
 * Holds the AnimeCardFields fragment's data: a required id plus a nullable title, cover image,
 * episode count, format, score, start year and genres, with nested values kept in small data
 * classes.
 */
package com.belrizo.mangolist.graphql.fragment

import com.apollographql.apollo.api.Fragment
import com.belrizo.mangolist.graphql.type.MediaFormat

public data class AnimeCardFields(
  public val id: Int,
  public val title: Title?,
  public val coverImage: CoverImage?,
  public val episodes: Int?,
  public val format: MediaFormat?,
  public val averageScore: Int?,
  public val startDate: StartDate?,
  public val genres: List<String?>?,
) : Fragment.Data {
  public data class Title(
    public val romaji: String?,
    public val english: String?,
  )

  /**
   * Every CoverImage field may be null independently.
   */
  public data class CoverImage(
    public val large: String?,
    public val medium: String?,
    public val color: String?,
  )

  public data class StartDate(
    public val year: Int?,
  )
}
