/*
 * Maps each GraphQL MediaListStatus string to a Kotlin constant and back through rawValue, with
 * UNKNOWN__ catching any string the enum does not list so that parsing never throws.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MediaListStatus(
  val rawValue: String,
) {
  /**
   * Currently watching/reading
   */
  CURRENT("CURRENT"),
  /**
   * Planning to watch/read
   */
  PLANNING("PLANNING"),
  /**
   * Finished watching/reading
   */
  COMPLETED("COMPLETED"),
  /**
   * Stopped watching/reading before completing
   */
  DROPPED("DROPPED"),
  /**
   * Paused watching/reading
   */
  PAUSED("PAUSED"),
  /**
   * Re-watching/reading
   */
  REPEATING("REPEATING"),
  /**
   * Left out of type and knownEntries, so only safeValueOf hands it out, for input that matches no
   * listed value.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "MediaListStatus",
      values = listOf("CURRENT", "PLANNING", "COMPLETED", "DROPPED", "PAUSED", "REPEATING")
    )

    val knownEntries: List<MediaListStatus>
      get() = listOf(
        CURRENT,
        PLANNING,
        COMPLETED,
        DROPPED,
        PAUSED,
        REPEATING
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<MediaListStatus> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): MediaListStatus {
      // Exact, case-sensitive match over all entries: "PAUSED" gives PAUSED, but "paused" or ""
      // gives UNKNOWN__.
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
