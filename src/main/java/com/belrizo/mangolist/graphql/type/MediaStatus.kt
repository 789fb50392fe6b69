package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MediaStatus(
  val rawValue: String,
) {
  /**
   * Has completed and is no longer being released
   */
  FINISHED("FINISHED"),
  /**
   * Currently releasing
   */
  RELEASING("RELEASING"),
  /**
   * To be released at a later date
   */
  NOT_YET_RELEASED("NOT_YET_RELEASED"),
  /**
   * Ended before the work would be finished
   */
  CANCELLED("CANCELLED"),
  /**
   * Is currently paused and not being released
   */
  HIATUS("HIATUS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Names only the five declared statuses; UNKNOWN__ is not among them.
     */
    val type: EnumType = EnumType(
      name = "MediaStatus",
      values = listOf("FINISHED", "RELEASING", "NOT_YET_RELEASED", "CANCELLED", "HIATUS")
    )

    val knownEntries: List<MediaStatus>
      get() = listOf(
        FINISHED,
        RELEASING,
        NOT_YET_RELEASED,
        CANCELLED,
        HIATUS
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<MediaStatus> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): MediaStatus {
      // Never throws: an unmatched string returns UNKNOWN__, so an exhaustive when over the result
      // has to handle that entry.
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
