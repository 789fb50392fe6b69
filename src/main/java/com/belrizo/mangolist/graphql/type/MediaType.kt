/*
 * Two-value enum for GraphQL MediaType, ANIME or MANGA, with UNKNOWN__ as the fallback that
 * safeValueOf returns for anything else.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MediaType(
  val rawValue: String,
) {
  ANIME("ANIME"),
  MANGA("MANGA"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Its values omit UNKNOWN__, so the schema side knows only ANIME and MANGA.
     */
    val type: EnumType = EnumType(
      name = "MediaType",
      values = listOf("ANIME", "MANGA")
    )

    val knownEntries: List<MediaType>
      get() = listOf(
        ANIME,
        MANGA
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<MediaType> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): MediaType {
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
