/*
 * Describes a GraphQL query for one user's media list collection, grouped into named lists of
 * entries. The Apollo runtime sends the document with userId and an optional type. The response
 * adapter parses the reply into MediaListCollection, then lists, then entries. Each entry carries
 * the ListEntryFields fragment, and that fragment nests AnimeCardFields for its media.
 */
package com.belrizo.mangolist.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.adapter.GetMediaListCollectionQuery_ResponseAdapter
import com.belrizo.mangolist.graphql.adapter.GetMediaListCollectionQuery_VariablesAdapter
import com.belrizo.mangolist.graphql.fragment.ListEntryFields
import com.belrizo.mangolist.graphql.selections.GetMediaListCollectionQuerySelections
import com.belrizo.mangolist.graphql.type.MediaType

/**
 * The media list collection of a user: every list with its entries. When [type]
 * is absent, the server-side default of ANIME applies.
 */
data class GetMediaListCollectionQuery(
  val userId: Int,
  val type: Optional<MediaType?> = Optional.Absent,
) : Query<GetMediaListCollectionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // type is an Optional: Absent lets the variables adapter omit it, so the document's default of
    // ANIME applies, while Present can carry a value or an explicit null.
    GetMediaListCollectionQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetMediaListCollectionQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.belrizo.mangolist.graphql.type.Query.type
    )
    .selections(GetMediaListCollectionQuerySelections.__root)
    .build()
  }

  data class Data(
    val MediaListCollection: MediaListCollection?,
  ) : Query.Data

  /**
   * lists and each list inside it may be null, so any iteration must skip missing lists.
   */
  data class MediaListCollection(
    val lists: kotlin.collections.List<List?>?,
  )

  /**
   * This class shadows kotlin.collections.List inside the query, which is why the collection types
   * here are written fully qualified.
   */
  data class List(
    val name: String?,
    val isCustomList: Boolean?,
    val entries: kotlin.collections.List<Entry?>?,
  )

  /**
   * Entry fields come from the ListEntryFields fragment, parsed out of the same JSON object as
   * __typename.
   */
  data class Entry(
    val __typename: String,
    val listEntryFields: ListEntryFields,
  )

  companion object {
    const val OPERATION_ID: String =
        "eab95163a4424ce7eef5ca557103f4979264c3d8afe1d0383f92f6fd57b11442"

    /**
     * AnimeCardFields must be sent alongside ListEntryFields because the latter spreads it for
     * media. GraphQL rejects a document whose spread fragment is not defined.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetMediaListCollection(\$userId: Int!, \$type: MediaType = ANIME ) { " +
        "MediaListCollection(userId: \$userId, type: \$type) { lists " +
        "{ name isCustomList entries { __typename ...ListEntryFields } } } }  " +
        "fragment AnimeCardFields on Media { id title { romaji english } " +
        "coverImage { large medium color } episodes format averageScore " +
        "startDate { year } genres }  " +
        "fragment ListEntryFields on MediaList { id status progress score notes updatedAt " +
        "media { __typename ...AnimeCardFields } }"

    /**
     * name() returns this value, and it matches the operation name inside the document text.
     */
    const val OPERATION_NAME: String = "GetMediaListCollection"
  }
}
