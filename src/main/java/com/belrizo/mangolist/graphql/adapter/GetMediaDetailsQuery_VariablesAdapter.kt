/*
 * Writes the single id variable of the media-details query as an Int name/value pair, into a JSON
 * object that the caller must already have opened.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.GetMediaDetailsQuery

/**
 * @see [com.belrizo.mangolist.graphql.GetMediaDetailsQuery]
 */
public object GetMediaDetailsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: GetMediaDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
