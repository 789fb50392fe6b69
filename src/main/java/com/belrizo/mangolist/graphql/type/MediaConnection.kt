/*
 * Schema object type MediaConnection, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class MediaConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaConnection").build()
  }
}
