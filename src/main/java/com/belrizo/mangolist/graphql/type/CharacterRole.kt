/*
 * Enum of a character's role as raw schema strings. UNKNOWN__ is left out of the EnumType values
 * and knownEntries, and catches any raw string not in the known list.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.EnumType

enum class CharacterRole(
  val rawValue: String,
) {
  MAIN("MAIN"),
  SUPPORTING("SUPPORTING"),
  BACKGROUND("BACKGROUND"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "CharacterRole",
      values = listOf("MAIN", "SUPPORTING", "BACKGROUND")
    )

    val knownEntries: List<CharacterRole>
      get() = listOf(
        MAIN,
        SUPPORTING,
        BACKGROUND
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<CharacterRole> = knownEntries.toTypedArray()

    /**
     * A linear search over entries. An unrecognised value, such as a role the server adds later,
     * becomes UNKNOWN__ instead of failing.
     */
    fun safeValueOf(rawValue: String): CharacterRole {
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
