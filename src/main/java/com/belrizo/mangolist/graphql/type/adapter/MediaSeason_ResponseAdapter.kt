/*
 * Apollo adapter that converts MediaSeason to and from its raw schema string.
 */
package com.belrizo.mangolist.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.type.MediaSeason

object MediaSeason_ResponseAdapter : Adapter<MediaSeason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaSeason {
    // Decoding delegates to MediaSeason.safeValueOf. rawValue is also the string MediaDetails
    // keeps as season.
    val rawValue = reader.nextString()!!
    return MediaSeason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MediaSeason,
  ) {
    writer.value(value.rawValue)
  }
}
