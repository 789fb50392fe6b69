/*
 * Apollo adapter that converts MediaType to and from its raw schema string.
 */
package com.belrizo.mangolist.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.type.MediaType

object MediaType_ResponseAdapter : Adapter<MediaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
    // The string-to-constant match is left entirely to MediaType.safeValueOf. toJson writes the
    // constant's rawValue.
    val rawValue = reader.nextString()!!
    return MediaType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MediaType,
  ) {
    writer.value(value.rawValue)
  }
}
