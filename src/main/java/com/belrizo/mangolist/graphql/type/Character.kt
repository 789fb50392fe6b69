/*
 * Schema object type Character, referenced by name in compiled selections.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class Character {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Character").build()
  }
}
