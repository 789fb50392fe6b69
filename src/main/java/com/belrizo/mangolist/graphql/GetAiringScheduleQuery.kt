/*
 * Describes a GraphQL query for airing schedules whose airing time falls between two bounds. The
 * query hands the operation id, document text and name to the Apollo runtime. The generated
 * variables adapter writes the two bounds as JSON variables. The response adapter parses the reply
 * into a nested tree: Data, then Page, then AiringSchedule, then Media. rootField ties that same
 * selection tree to the schema's Query type.
 */
package com.belrizo.mangolist.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.adapter.GetAiringScheduleQuery_ResponseAdapter
import com.belrizo.mangolist.graphql.adapter.GetAiringScheduleQuery_VariablesAdapter
import com.belrizo.mangolist.graphql.fragment.AnimeCardFields
import com.belrizo.mangolist.graphql.selections.GetAiringScheduleQuerySelections

/**
 * Airing schedules whose airing time lies between [airingAtGreater] and
 * [airingAtLesser], sorted by time, with up to 50 results per page.
 */
data class GetAiringScheduleQuery(
    val airingAtGreater: Int,
    val airingAtLesser: Int,
) : Query<GetAiringScheduleQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The generated adapter writes this instance's two fields under the variable names used in the
    // document, and passes withDefaultValues through unchanged.
    GetAiringScheduleQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetAiringScheduleQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.belrizo.mangolist.graphql.type.Query.type
    )
    .selections(GetAiringScheduleQuerySelections.__root)
    .build()
  }

  /**
   * Page is null when the server returns no page object, so callers must handle a missing result.
   */
  data class Data(
    val Page: Page?,
  ) : Query.Data

  /**
   * Both the list and each element can be null, so callers should skip null schedules instead of
   * assuming 50 non-null items.
   */
  data class Page(
    val airingSchedules: List<AiringSchedule?>?,
  )

  data class AiringSchedule(
    val id: Int,
    val airingAt: Int,
    val episode: Int,
    val media: Media?,
  )

  /**
   * __typename and the fragment's fields are read from the same JSON media object, so the card
   * data comes flattened into animeCardFields.
   */
  data class Media(
    val __typename: String,
    val animeCardFields: AnimeCardFields,
  )

  companion object {
    const val OPERATION_ID: String =
        "b738391f17c2708ec252be7c2ce1c49dd75bb0b9968402bf7c3e175a06b8379e"

    /**
     * The document asks only for the first page of 50 with no page argument, so schedules beyond
     * the fiftieth in the range are never fetched. The backslashes keep Kotlin from interpolating
     * the $ variable names.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetAiringSchedule(\$airingAtGreater: Int!, \$airingAtLesser: Int!) { " +
        "Page(perPage: 50) { airingSchedules(airingAt_greater: \$airingAtGreater, " +
        "airingAt_lesser: \$airingAtLesser, sort: [TIME]) { id airingAt episode " +
        "media { __typename ...AnimeCardFields } } } }  " +
        "fragment AnimeCardFields on Media { id title { romaji english } " +
        "coverImage { large medium color } episodes format averageScore " +
        "startDate { year } genres }"

    const val OPERATION_NAME: String = "GetAiringSchedule"
  }
}
