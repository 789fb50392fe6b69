/*
 * Writes the two Int variables of the airing-schedule query, airingAtGreater and airingAtLesser,
 * as name/value pairs. Both are always written, into a JSON object that the caller must already
 * have opened.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.belrizo.mangolist.graphql.GetAiringScheduleQuery

/**
 * @see [com.belrizo.mangolist.graphql.GetAiringScheduleQuery]
 */
public object GetAiringScheduleQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetAiringScheduleQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("airingAtGreater")
    IntAdapter.toJson(writer, customScalarAdapters, value.airingAtGreater)

    writer.name("airingAtLesser")
    IntAdapter.toJson(writer, customScalarAdapters, value.airingAtLesser)
  }
}
