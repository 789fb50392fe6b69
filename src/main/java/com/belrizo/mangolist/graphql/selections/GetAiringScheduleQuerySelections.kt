/*
 * Describes the shape of the airing-schedule query as a tree of Apollo compiled selections. The
 * tree is one Page field that holds a list of airing schedules, and each schedule has its id,
 * airing time, episode number and media. Each private list is the child selection set of one field
 * in a list further down, and __root is the entry point that joins them. Object properties
 * initialize in textual order, so each child list must be declared above the field that nests it.
 */
package com.belrizo.mangolist.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.fragment.selections.AnimeCardFieldsSelections
import com.belrizo.mangolist.graphql.type.AiringSchedule
import com.belrizo.mangolist.graphql.type.GraphQLInt
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.Media
import com.belrizo.mangolist.graphql.type.Page
import com.belrizo.mangolist.graphql.type.Query

object GetAiringScheduleQuerySelections {
  /**
   * Pairs __typename with a fragment whose only possible type is Media, so the anime card field
   * set is applied to the media object. Reading __typename from the response lets that type
   * condition be checked.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "Media",
      listOf("Media"),
    )
    .selections(AnimeCardFieldsSelections.__root)
    .build()
  )

  /**
   * The id, airingAt and episode fields are marked non-null, but the media object is nullable, so
   * a schedule can arrive without media.
   */
  private val __airingSchedules: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "airingAt",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "episode",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    )
    .selections(__media)
    .build()
  )

  /**
   * Both airingAt bounds come from the operation variables. The sort argument is fixed to the
   * single value TIME in every request.
   */
  private val __Page: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "airingSchedules",
      type = AiringSchedule.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Page.__airingSchedules_airingAt_greater
      ).value(CompiledVariable("airingAtGreater"))
      .build(),
      CompiledArgument.Builder(
        Page.__airingSchedules_airingAt_lesser
      ).value(CompiledVariable("airingAtLesser"))
      .build(),
      CompiledArgument.Builder(
        Page.__airingSchedules_sort
      ).value(listOf("TIME"))
      .build()
    ))
    .selections(__airingSchedules)
    .build()
  )

  /**
   * perPage is the literal 50 rather than a variable, so callers cannot change the page size
   * without editing this list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "Page",
      type = Page.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__Page_perPage
      ).value(50)
      .build()
    ))
    .selections(__Page)
    .build()
  )
}
