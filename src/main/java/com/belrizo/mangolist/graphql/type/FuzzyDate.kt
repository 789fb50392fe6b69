/*
 * Schema object type FuzzyDate, named for compiled field type references.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class FuzzyDate {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "FuzzyDate").build()
  }
}
