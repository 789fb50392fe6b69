/*
 * Apollo adapter that converts MediaStatus to and from its raw schema string.
 */
package com.belrizo.mangolist.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.type.MediaStatus

object MediaStatus_ResponseAdapter : Adapter<MediaStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaStatus {
    // Decoding delegates to MediaStatus.safeValueOf. rawValue is also the string MediaDetails
    // keeps as status.
    val rawValue = reader.nextString()!!
    return MediaStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MediaStatus,
  ) {
    writer.value(value.rawValue)
  }
}
