/*
 * Schema object type MediaListCollection, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class MediaListCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaListCollection").build()
  }
}
