/*
 * Describes the AnimeCardFields fragment as a compiled selection set, giving each field's name and
 * GraphQL type. Object-typed fields (title, coverImage, startDate) get their own sub-lists through
 * selections(). __root is public so that ListEntryFieldsSelections can reuse it under the media
 * field.
 */
package com.belrizo.mangolist.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.type.FuzzyDate
import com.belrizo.mangolist.graphql.type.GraphQLInt
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.MediaCoverImage
import com.belrizo.mangolist.graphql.type.MediaFormat
import com.belrizo.mangolist.graphql.type.MediaTitle

internal object AnimeCardFieldsSelections {
  /**
   * Selects two nullable string variants of the title.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "romaji",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "english",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selects three nullable cover image strings.
   */
  private val __coverImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "medium",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the year of the start date is requested.
   */
  private val __startDate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * id is the only field marked notNull; genres is a nullable list of nullable strings, and every
   * other field may come back as null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = MediaTitle.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "coverImage",
      type = MediaCoverImage.type
    ).selections(__coverImage).build(),
    CompiledField.Builder(
      name = "episodes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "format",
      type = MediaFormat.type
    ).build(),
    CompiledField.Builder(
      name = "averageScore",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "startDate",
      type = FuzzyDate.type
    ).selections(__startDate).build(),
    CompiledField.Builder(
      name = "genres",
      type = GraphQLString.type.list()
    ).build()
  )
}
