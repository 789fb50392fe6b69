/*
 * Holds an Apollo ObjectType named UserStatisticTypes, built once in its companion object.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class UserStatisticTypes {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserStatisticTypes").build()
    }
}
