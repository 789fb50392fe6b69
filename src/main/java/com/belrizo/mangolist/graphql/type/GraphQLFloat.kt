/*
 * Maps GraphQL's built-in Float scalar to kotlin.Double for selections.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
