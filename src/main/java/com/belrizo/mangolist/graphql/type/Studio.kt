/*
 * Exposes the Studio GraphQL object type as a single ObjectType named Studio.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

/**
 * Animation or production company
 */
class Studio {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Studio").build()
  }
}
