/*
 * Apollo adapter that converts MediaListStatus to and from its raw string; these are the statuses
 * STATUS_WORDS turns into the app's words.
 */
package com.belrizo.mangolist.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.type.MediaListStatus

object MediaListStatus_ResponseAdapter : Adapter<MediaListStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaListStatus {
    // Matching the string to a constant is left entirely to MediaListStatus.safeValueOf. toJson
    // emits the constant's rawValue.
    val rawValue = reader.nextString()!!
    return MediaListStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MediaListStatus,
  ) {
    writer.value(value.rawValue)
  }
}
