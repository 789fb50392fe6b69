package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

/**
 * The official titles of the media in various languages
 */
class MediaTitle {
  companion object {
    /**
     * Descriptor identified by its name alone, with no fields or interfaces.
     */
    val type: ObjectType = ObjectType.Builder(name = "MediaTitle").build()
  }
}
