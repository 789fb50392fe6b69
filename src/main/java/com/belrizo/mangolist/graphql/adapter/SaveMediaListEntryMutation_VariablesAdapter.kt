/*
 * Writes the mutation's input variables as JSON fields. Each variable whose Optional is Absent is
 * left out, while Present values, including Present(null), are written through nullable adapters
 * that present() unwraps.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.belrizo.mangolist.graphql.SaveMediaListEntryMutation
import com.belrizo.mangolist.graphql.type.adapter.MediaListStatus_ResponseAdapter

object SaveMediaListEntryMutation_VariablesAdapter {
  /**
   * Emits names and values only, so the writer must already be inside an open object.
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: SaveMediaListEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The Present check separates "not sent" from "sent as null". With mediaId = Present(42) and
    // every other field Absent, only "mediaId": 42 is written, while notes = Present(null) would
    // add "notes": null.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.mediaId is Optional.Present) {
      writer.name("mediaId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.mediaId)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      // status goes through the enum adapter, which is made nullable and then unwrapped from its
      // Optional by present().
      MediaListStatus_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.status)
    }
    if (value.progress is Optional.Present) {
      writer.name("progress")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.score is Optional.Present) {
      writer.name("score")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.score)
    }
    if (value.notes is Optional.Present) {
      writer.name("notes")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
    }
  }
}
