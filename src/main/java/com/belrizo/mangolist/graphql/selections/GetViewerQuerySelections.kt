/*
 * Describes the viewer query as Apollo selection lists. It selects the current user's id and name,
 * two avatar sizes, and anime statistics. It takes no arguments or variables, so the same
 * selection is sent every time. As with the other selection objects, leaf lists are declared above
 * the lists that nest them, because object properties initialize in order.
 */
package com.belrizo.mangolist.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.type.GraphQLFloat
import com.belrizo.mangolist.graphql.type.GraphQLInt
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.User
import com.belrizo.mangolist.graphql.type.UserAvatar
import com.belrizo.mangolist.graphql.type.UserStatisticTypes
import com.belrizo.mangolist.graphql.type.UserStatistics

object GetViewerQuerySelections {
  /**
   * Both avatar sizes are nullable strings, so either one, or both, can be missing.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "medium",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * All four statistic fields are marked non-null, unlike the anime object that holds them, which
   * may itself be null.
   */
  private val __anime: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "meanScore",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "episodesWatched",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "minutesWatched",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  private val __statistics: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "anime",
      type = UserStatistics.type
    )
    .selections(__anime)
    .build()
  )

  /**
   * id and name are non-null, while avatar and statistics are nested objects that can be null.
   */
  private val __Viewer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "avatar",
      type = UserAvatar.type
    )
    .selections(__avatar)
    .build(),
    CompiledField.Builder(
      name = "statistics",
      type = UserStatisticTypes.type
    )
    .selections(__statistics)
    .build()
  )

  /**
   * Viewer is the only top-level field, and it is selected without arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "Viewer",
      type = User.type
    )
    .selections(__Viewer)
    .build()
  )
}
