/*
 * Writes the variables of the media-list-collection query. userId is always written as an Int,
 * while type is optional and may be written, filled with a default, or left out.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.belrizo.mangolist.graphql.GetMediaListCollectionQuery
import com.belrizo.mangolist.graphql.type.adapter.MediaType_ResponseAdapter

/**
 * @see [com.belrizo.mangolist.graphql.GetMediaListCollectionQuery]
 */
public object GetMediaListCollectionQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetMediaListCollectionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("userId")
    IntAdapter.toJson(writer, customScalarAdapters, value.userId)

    // Only a Present value is written here, and present() unwraps it. A Present holding null still
    // writes "type": null through the nullable adapter.
    if (value.type is Optional.Present) {
      writer.name("type")
      MediaType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.type)
    } else if (withDefaultValues) {
      // This branch runs only when type is absent and withDefaultValues is true, so the literal
      // "ANIME" is written. When the flag is false, the type key is left out entirely.
      writer.name("type")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "ANIME")
    }
  }
}
