/*
 * Maps GraphQL's built-in Boolean scalar to kotlin.Boolean for selections.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
