/*
 * Describes the list-collection query as Apollo selection lists. It selects a MediaListCollection
 * by the type and userId variables, and the collection holds groups that each have a name, a
 * custom-list flag and entries. Entries reuse the shared list-entry fragment, so any change to
 * that fragment changes what each entry carries here. Child lists are declared before their
 * parents because object properties initialize from top to bottom.
 */
package com.belrizo.mangolist.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.fragment.selections.ListEntryFieldsSelections
import com.belrizo.mangolist.graphql.type.GraphQLBoolean
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.MediaList
import com.belrizo.mangolist.graphql.type.MediaListCollection
import com.belrizo.mangolist.graphql.type.MediaListGroup
import com.belrizo.mangolist.graphql.type.Query

object GetMediaListCollectionQuerySelections {
  /**
   * __typename is selected beside the MediaList fragment so that the fragment's type condition can
   * be checked for each entry in the response.
   */
  private val __entries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "MediaList",
      listOf("MediaList"),
    )
    .selections(ListEntryFieldsSelections.__root)
    .build()
  )

  /**
   * name and isCustomList are nullable, so a group can arrive with either one missing. The entries
   * list is nullable as well.
   */
  private val __lists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "isCustomList",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "entries",
      type = MediaList.type.list()
    )
    .selections(__entries)
    .build()
  )

  private val __MediaListCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lists",
      type = MediaListGroup.type.list()
    )
    .selections(__lists)
    .build()
  )

  /**
   * Both arguments are bound to variables and this list supplies no literal for either, so their
   * values depend entirely on what the operation passes in.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "MediaListCollection",
      type = MediaListCollection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__MediaListCollection_type
      ).value(CompiledVariable("type"))
      .build(),
      CompiledArgument.Builder(
        Query.__MediaListCollection_userId
      ).value(CompiledVariable("userId"))
      .build()
    ))
    .selections(__MediaListCollection)
    .build()
  )
}
