/*
 * Schema object type MediaList, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class MediaList {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaList").build()
  }
}
