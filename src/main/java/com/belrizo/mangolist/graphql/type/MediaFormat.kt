/*
 * Enum of media formats as raw schema strings. knownEntries and the EnumType list the ten real
 * values, and safeValueOf maps any other string to UNKNOWN__.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MediaFormat(
  val rawValue: String,
) {
  TV("TV"),
  TV_SHORT("TV_SHORT"),
  MOVIE("MOVIE"),
  SPECIAL("SPECIAL"),
  OVA("OVA"),
  ONA("ONA"),
  MUSIC("MUSIC"),
  MANGA("MANGA"),
  NOVEL("NOVEL"),
  ONE_SHOT("ONE_SHOT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "MediaFormat",
      values = listOf("TV", "TV_SHORT", "MOVIE", "SPECIAL", "OVA", "ONA", "MUSIC", "MANGA", "NOVEL", "ONE_SHOT")
    )

    val knownEntries: List<MediaFormat>
      get() = listOf(
        TV,
        TV_SHORT,
        MOVIE,
        SPECIAL,
        OVA,
        ONA,
        MUSIC,
        MANGA,
        NOVEL,
        ONE_SHOT
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<MediaFormat> = knownEntries.toTypedArray()

    /**
     * For example, "TV" gives TV. An unlisted string gives UNKNOWN__, whose rawValue "UNKNOWN__"
     * maps back to UNKNOWN__, so every constant round-trips.
     */
    fun safeValueOf(rawValue: String): MediaFormat {
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
