/*
 * Schema object type CharacterName, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class CharacterName {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CharacterName").build()
  }
}
