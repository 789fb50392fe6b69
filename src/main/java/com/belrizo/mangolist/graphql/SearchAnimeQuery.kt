/*
 * Describes a GraphQL anime search for Apollo. It holds the search text and an optional page size,
 * writes them through the variables adapter, and parses the reply into Data through the response
 * adapter. The reply nests a Page whose media list carries AnimeCardFields data.
 */
package com.belrizo.mangolist.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.adapter.SearchAnimeQuery_ResponseAdapter
import com.belrizo.mangolist.graphql.adapter.SearchAnimeQuery_VariablesAdapter
import com.belrizo.mangolist.graphql.fragment.AnimeCardFields
import com.belrizo.mangolist.graphql.selections.SearchAnimeQuerySelections

/**
 * search is required, matching String! in the document. Leaving perPage Absent lets the document's
 * default of 12 apply.
 */
data class SearchAnimeQuery(
  val search: String,
  val perPage: Optional<Int?> = Optional.Absent,
) : Query<SearchAnimeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SearchAnimeQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SearchAnimeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belrizo.mangolist.graphql.type.Query.type
  )
    .selections(SearchAnimeQuerySelections.__root)
    .build()

  data class Data(
    val Page: Page?,
  ) : Query.Data

  /**
   * Page, the media list and each entry in it may all be null, so a caller needs three null checks
   * before reading a card.
   */
  data class Page(
    val media: List<Medium?>?,
  )

  /**
   * __typename is selected next to the fragment spread; animeCardFields holds the fields that the
   * AnimeCardFields fragment selects.
   */
  data class Medium(
    val __typename: String,
    val animeCardFields: AnimeCardFields,
  )

  companion object {
    const val OPERATION_ID: String = "d68d6c18160c1a4a9016ed16ea141604e3329c8933d30cb6183535638d19f9bc"

    const val OPERATION_NAME: String = "SearchAnime"

    /**
     * The query and the fragment definition it spreads travel in one string. media is limited to
     * type ANIME and sorted by SEARCH_MATCH.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchAnime(${'$'}search: String!, ${'$'}perPage: Int = 12 ) { Page(perPage: ${'$'}perPage) { media(search: ${'$'}search, type: ANIME, sort: [SEARCH_MATCH]) { __typename ...AnimeCardFields } } }  fragment AnimeCardFields on Media { id title { romaji english } coverImage { large medium color } episodes format averageScore startDate { year } genres }"
  }
}
