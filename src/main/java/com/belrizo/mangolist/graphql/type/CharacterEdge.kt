/*
 * Schema object type CharacterEdge, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class CharacterEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CharacterEdge").build()
  }
}
