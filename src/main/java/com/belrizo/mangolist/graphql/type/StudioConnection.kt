/*
 * Provides the StudioConnection ObjectType descriptor, built from its name alone.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class StudioConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "StudioConnection").build()
  }
}
