/*
 * Schema object type MediaEdge, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class MediaEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaEdge").build()
  }
}
