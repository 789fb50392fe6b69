/*
 * Supplies the User ObjectType, built from the type name alone.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class User {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "User").build()
  }
}
