/*
 * Schema object type CharacterImage, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class CharacterImage {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CharacterImage").build()
  }
}
