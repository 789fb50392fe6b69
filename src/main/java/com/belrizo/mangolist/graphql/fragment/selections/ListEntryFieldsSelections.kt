/*
 * Describes the ListEntryFields fragment as a compiled selection set. Its media field holds a
 * required __typename next to an inline fragment whose fields come from
 * AnimeCardFieldsSelections.__root. This matches the response adapter, which reads __typename
 * first and then rewinds to read the card fields.
 */
package com.belrizo.mangolist.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.type.GraphQLFloat
import com.belrizo.mangolist.graphql.type.GraphQLInt
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.Media
import com.belrizo.mangolist.graphql.type.MediaListStatus

internal object ListEntryFieldsSelections {
  /**
   * The fragment applies only to the type Media and reuses the AnimeCardFields root selections
   * instead of listing the card fields again.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(
      selections = AnimeCardFieldsSelections.__root
    ).build()
  )

  /**
   * Lists the same seven fields as the adapter's RESPONSE_NAMES; only id is notNull, which is why
   * fromJson checks id alone.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaListStatus.type
    ).build(),
    CompiledField.Builder(
      name = "progress",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "score",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media).build()
  )
}
