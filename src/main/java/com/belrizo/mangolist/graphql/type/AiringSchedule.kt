/*
 * Schema object type AiringSchedule, referenced by name in compiled selections.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class AiringSchedule {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AiringSchedule").build()
  }
}
