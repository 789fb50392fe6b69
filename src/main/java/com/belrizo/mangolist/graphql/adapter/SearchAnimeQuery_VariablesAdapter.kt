/*
 * Writes SearchAnimeQuery's variables as JSON name/value pairs. search is always written, while
 * perPage is written only when it is set or when default values are requested.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.belrizo.mangolist.graphql.SearchAnimeQuery

public object SearchAnimeQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SearchAnimeQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("search")
    StringAdapter.toJson(writer, customScalarAdapters, value.search)
    // An absent perPage is left out unless withDefaultValues is true, in which case the literal
    // default 12 is written. For example, an unset perPage with withDefaultValues false produces
    // only "search".
    if (value.perPage is Optional.Present) {
      writer.name("perPage")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.perPage)
    } else if (withDefaultValues) {
      writer.name("perPage")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 12)
    }
  }
}
