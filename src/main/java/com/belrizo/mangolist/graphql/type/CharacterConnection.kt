/*
 * Schema object type CharacterConnection, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class CharacterConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CharacterConnection").build()
  }
}
