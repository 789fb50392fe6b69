/*
 * Maps GraphQL's built-in String scalar to kotlin.String for selections.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
