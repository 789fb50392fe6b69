/*
 * Apollo adapter that reads and writes CharacterRole as its raw string.
 */
package com.belrizo.mangolist.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.type.CharacterRole

object CharacterRole_ResponseAdapter : Adapter<CharacterRole> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CharacterRole {
    // Reads one string and resolves it with safeValueOf, so an unknown role decodes to UNKNOWN__
    // rather than throwing. toJson writes rawValue, the same string this accepts.
    val rawValue = reader.nextString()!!
    return CharacterRole.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CharacterRole,
  ) {
    writer.value(value.rawValue)
  }
}
