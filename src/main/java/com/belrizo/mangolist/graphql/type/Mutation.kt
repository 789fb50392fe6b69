/*
 * Holds, in the companion object, Apollo argument definitions for the SaveMediaListEntry mutation
 * field together with the Mutation object type itself; each definition carries only an argument
 * name and is created once, when the companion is first used.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Root mutation type.
 */
class Mutation {
  companion object {
    /**
     * Each argument of the same field gets its own constant, so id and mediaId are distinct
     * argument names and not two spellings of one.
     */
    val __SaveMediaListEntry_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "id",
    ).build()

    val __SaveMediaListEntry_mediaId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "mediaId",
    ).build()

    val __SaveMediaListEntry_status: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "status",
    ).build()

    val __SaveMediaListEntry_score: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "score",
    ).build()

    val __SaveMediaListEntry_progress: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "progress",
    ).build()

    val __SaveMediaListEntry_notes: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "notes",
    ).build()

    val type: ObjectType = ObjectType.Builder(
      name = "Mutation",
    ).build()
  }
}
