package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Page is the root of all large-list responses.It contains the relevant pagination information and a field to access the contained list of data.For ease of use, the list types can also be requested directly without the page wrapper, except in the case where multiple lists are returned in a single query.
 */
class Page {
  companion object {
    /**
     * Arguments of the media field inside Page.
     */
    val __media_type: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "type",
    ).build()

    val __media_search: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "search",
    ).build()

    /**
     * This and __airingSchedules_sort both use the name sort; only the field prefix tells which
     * field each belongs to.
     */
    val __media_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "sort",
    ).build()

    /**
     * The lower and upper airingAt bounds for airingSchedules; each name must match its schema
     * argument character for character.
     */
    val __airingSchedules_airingAt_greater: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(
      name = "airingAt_greater",
    ).build()

    val __airingSchedules_airingAt_lesser: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(
      name = "airingAt_lesser",
    ).build()

    val __airingSchedules_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "sort",
    ).build()

    val type: ObjectType = ObjectType.Builder(
      name = "Page",
    ).build()
  }
}
