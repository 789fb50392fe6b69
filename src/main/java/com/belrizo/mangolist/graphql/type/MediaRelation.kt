/*
 * Lists the thirteen MediaRelation values of the GraphQL schema, each holding its wire string in
 * rawValue; safeValueOf turns a received string into a constant and falls back to UNKNOWN__ rather
 * than failing.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MediaRelation(
  val rawValue: String,
) {
  ADAPTATION("ADAPTATION"),
  PREQUEL("PREQUEL"),
  SEQUEL("SEQUEL"),
  PARENT("PARENT"),
  SIDE_STORY("SIDE_STORY"),
  CHARACTER("CHARACTER"),
  SUMMARY("SUMMARY"),
  ALTERNATIVE("ALTERNATIVE"),
  SPIN_OFF("SPIN_OFF"),
  OTHER("OTHER"),
  SOURCE("SOURCE"),
  COMPILATION("COMPILATION"),
  CONTAINS("CONTAINS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Its values list the same strings as knownEntries, in the same order, and leave out
     * UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "MediaRelation",
      values = listOf("ADAPTATION", "PREQUEL", "SEQUEL", "PARENT", "SIDE_STORY", "CHARACTER", "SUMMARY", "ALTERNATIVE", "SPIN_OFF", "OTHER", "SOURCE", "COMPILATION", "CONTAINS")
    )

    /**
     * The getter builds a new list on every read, so two reads are equal but not the same object.
     */
    val knownEntries: List<MediaRelation>
      get() = listOf(
        ADAPTATION,
        PREQUEL,
        SEQUEL,
        PARENT,
        SIDE_STORY,
        CHARACTER,
        SUMMARY,
        ALTERNATIVE,
        SPIN_OFF,
        OTHER,
        SOURCE,
        COMPILATION,
        CONTAINS
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<MediaRelation> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): MediaRelation {
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
