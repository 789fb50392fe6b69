/*
 * Describes the field tree SearchAnimeQuery selects. Page takes perPage from the $perPage
 * variable. Its media field is filtered by $search, fixed to type ANIME and sorted by
 * SEARCH_MATCH. Each media item carries __typename and the AnimeCardFields fragment.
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
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.Media
import com.belrizo.mangolist.graphql.type.Page
import com.belrizo.mangolist.graphql.type.Query

object SearchAnimeQuerySelections {
  /**
   * The fragment applies only when __typename is Media, which is why __typename is selected beside
   * it.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    )
    .selections(AnimeCardFieldsSelections.__root)
    .build()
  )

  /**
   * Object properties initialise in declaration order, and __root reads __Page when it is built,
   * so __Page has to come first. __media precedes __Page for the same reason.
   */
  private val __Page: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "media",
      type = Media.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Page.__media_search
      ).value(CompiledVariable("search"))
      .build(),
      CompiledArgument.Builder(
        Page.__media_type
      ).value("ANIME")
      .build(),
      CompiledArgument.Builder(
        Page.__media_sort
      ).value(listOf("SEARCH_MATCH"))
      .build()
    ))
    .selections(__media)
    .build()
  )

  /**
   * Only perPage is set at this level; the search term goes to media inside __Page.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "Page",
      type = Page.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__Page_perPage
      ).value(CompiledVariable("perPage"))
      .build()
    ))
    .selections(__Page)
    .build()
  )
}
