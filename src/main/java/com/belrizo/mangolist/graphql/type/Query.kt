/*
 * Collects the argument definitions used under the root Query type, one constant for each field
 * and argument pair, alongside the Query ObjectType.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Root query type
 */
class Query {
  companion object {
    val __Page_perPage: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "perPage",
    ).build()

    val __Media_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "id",
    ).build()

    /**
     * Media and MediaListCollection both take an argument named type, and the field prefix in each
     * constant's name keeps the two apart.
     */
    val __Media_type: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "type",
    ).build()

    val __MediaListCollection_userId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "userId",
    ).build()

    val __MediaListCollection_type: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "type",
    ).build()

    val type: ObjectType = ObjectType.Builder(
      name = "Query",
    ).build()
  }
}
