/*
 * Apollo adapter that converts MediaRelation to and from its raw schema string.
 */
package com.belrizo.mangolist.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.type.MediaRelation

object MediaRelation_ResponseAdapter : Adapter<MediaRelation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaRelation {
    // Decoding delegates to MediaRelation.safeValueOf. rawValue is also the string RelationCard
    // keeps as relationType.
    val rawValue = reader.nextString()!!
    return MediaRelation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MediaRelation,
  ) {
    writer.value(value.rawValue)
  }
}
