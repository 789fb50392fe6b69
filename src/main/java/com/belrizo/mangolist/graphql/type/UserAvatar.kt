/*
 * Holds a single ObjectType descriptor named UserAvatar for the avatar object type.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

/**
 * A user's avatar images
 */
class UserAvatar {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "UserAvatar").build()
  }
}
