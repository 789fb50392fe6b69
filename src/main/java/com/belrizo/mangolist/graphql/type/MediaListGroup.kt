/*
 * Schema object type MediaListGroup, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class MediaListGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaListGroup").build()
  }
}
