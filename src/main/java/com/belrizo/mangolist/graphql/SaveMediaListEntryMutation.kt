/*
 * Carries the inputs of one GraphQL mutation for Apollo. It gives the request its operation text,
 * name and ID, writes the variables through the variables adapter, and returns the response
 * adapter that parses the reply into Data. The reply holds the saved entry.
 */
package com.belrizo.mangolist.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.adapter.SaveMediaListEntryMutation_ResponseAdapter
import com.belrizo.mangolist.graphql.adapter.SaveMediaListEntryMutation_VariablesAdapter
import com.belrizo.mangolist.graphql.selections.SaveMediaListEntryMutationSelections
import com.belrizo.mangolist.graphql.type.MediaListStatus

/**
 * Every argument defaults to Optional.Absent, so a caller sets only the fields it wants to send;
 * Absent is distinct from Optional.Present(null). score is a Double because the document declares
 * it as GraphQL Float.
 */
data class SaveMediaListEntryMutation(
  val id: Optional<Int?> = Optional.Absent,
  val mediaId: Optional<Int?> = Optional.Absent,
  val status: Optional<MediaListStatus?> = Optional.Absent,
  val progress: Optional<Int?> = Optional.Absent,
  val score: Optional<Double?> = Optional.Absent,
  val notes: Optional<String?> = Optional.Absent,
) : Mutation<SaveMediaListEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SaveMediaListEntryMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SaveMediaListEntryMutation_ResponseAdapter.Data.obj()

  /**
   * The root field named data is typed as the schema's Mutation and uses this operation's
   * selection set, so it must stay in step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.belrizo.mangolist.graphql.type.Mutation.type
  )
    .selections(SaveMediaListEntryMutationSelections.__root)
    .build()

  /**
   * The entry is nullable, so callers must handle a reply without one.
   */
  data class Data(
    val SaveMediaListEntry: SaveMediaListEntry?,
  ) : Mutation.Data

  /**
   * Only id is non-null; every other returned field may be null.
   */
  data class SaveMediaListEntry(
    val id: Int,
    val status: MediaListStatus?,
    val progress: Int?,
    val score: Double?,
    val notes: String?,
    val updatedAt: Int?,
  )

  companion object {
    const val OPERATION_ID: String = "d022aeebfc33e79109d5f6774ad6e51854a3c248d72ee5f61ae7b0aa198bc2e8"

    const val OPERATION_NAME: String = "SaveMediaListEntry"

    /**
     * The string is rebuilt by the getter on each access; each ${'$'} writes a literal dollar sign
     * before a GraphQL variable name.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SaveMediaListEntry(${'$'}id: Int, ${'$'}mediaId: Int, ${'$'}status: MediaListStatus, ${'$'}progress: Int, ${'$'}score: Float, ${'$'}notes: String) { SaveMediaListEntry(id: ${'$'}id, mediaId: ${'$'}mediaId, status: ${'$'}status, progress: ${'$'}progress, score: ${'$'}score, notes: ${'$'}notes) { id status progress score notes updatedAt } }"
  }
}
