/*
 * Describes the selection for the save-entry mutation. The SaveMediaListEntry field receives six
 * variables and returns the saved entry's id, status, progress, score, notes and update time. The
 * returned fields cover the writable ones except mediaId, so the reply carries the stored values
 * along with updatedAt.
 */
package com.belrizo.mangolist.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.type.GraphQLFloat
import com.belrizo.mangolist.graphql.type.GraphQLInt
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.MediaList
import com.belrizo.mangolist.graphql.type.MediaListStatus
import com.belrizo.mangolist.graphql.type.Mutation

object SaveMediaListEntryMutationSelections {
  /**
   * Only id is non-null in the reply, and every other returned field can be null. updatedAt is
   * read as an integer.
   */
  private val __SaveMediaListEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "status",
      type = MediaListStatus.type
    )
    .build(),
    CompiledField.Builder(
      name = "progress",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "score",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Each argument is bound to a variable of the same name, in the order id, mediaId, notes,
   * progress, score, status. How an unset or null variable is sent depends on the operation's
   * variable handling, not on this list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "SaveMediaListEntry",
      type = MediaList.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__SaveMediaListEntry_id
      ).value(CompiledVariable("id"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__SaveMediaListEntry_mediaId
      ).value(CompiledVariable("mediaId"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__SaveMediaListEntry_notes
      ).value(CompiledVariable("notes"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__SaveMediaListEntry_progress
      ).value(CompiledVariable("progress"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__SaveMediaListEntry_score
      ).value(CompiledVariable("score"))
      .build(),
      CompiledArgument.Builder(
        Mutation.__SaveMediaListEntry_status
      ).value(CompiledVariable("status"))
      .build()
    ))
    .selections(__SaveMediaListEntry)
    .build()
  )
}
