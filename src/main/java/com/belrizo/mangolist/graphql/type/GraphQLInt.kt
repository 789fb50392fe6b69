/*
 * Maps GraphQL's built-in Int scalar to kotlin.Int for selections.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
