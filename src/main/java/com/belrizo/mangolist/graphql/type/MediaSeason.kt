/*
 * Enum of the four seasons a GraphQL MediaSeason can hold, plus UNKNOWN__ for any other string.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MediaSeason(
  val rawValue: String,
) {
  WINTER("WINTER"),
  SPRING("SPRING"),
  SUMMER("SUMMER"),
  FALL("FALL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "MediaSeason",
      values = listOf("WINTER", "SPRING", "SUMMER", "FALL")
    )

    val knownEntries: List<MediaSeason>
      get() = listOf(
        WINTER,
        SPRING,
        SUMMER,
        FALL
      )

    /**
     * Returns the same four constants as knownEntries, as an array.
     */
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<MediaSeason> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): MediaSeason {
      // Scans entries in declaration order: "SPRING" gives SPRING, while "AUTUMN" matches nothing
      // and gives UNKNOWN__.
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
