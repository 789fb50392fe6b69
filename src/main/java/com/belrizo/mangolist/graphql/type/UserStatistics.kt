/*
 * Holds an Apollo ObjectType named UserStatistics, built once in its companion object.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.ObjectType

class UserStatistics {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserStatistics").build()
    }
}
