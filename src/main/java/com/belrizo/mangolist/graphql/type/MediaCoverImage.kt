/*
 * Schema object type MediaCoverImage, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class MediaCoverImage {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MediaCoverImage").build()
  }
}
