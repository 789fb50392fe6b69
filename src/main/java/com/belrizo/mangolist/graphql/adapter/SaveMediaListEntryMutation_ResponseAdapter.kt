/*
 * Reads and writes the JSON response of SaveMediaListEntryMutation: Data holds an optional
 * SaveMediaListEntry object carrying the saved entry's id, status, progress, score, notes and
 * updatedAt. fromJson pulls names from RESPONSE_NAMES by index into local variables and builds the
 * model when no listed name is left. toJson writes every field back in list order, writing nulls
 * explicitly.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.SaveMediaListEntryMutation
import com.belrizo.mangolist.graphql.type.MediaListStatus
import com.belrizo.mangolist.graphql.type.adapter.MediaListStatus_ResponseAdapter

object SaveMediaListEntryMutation_ResponseAdapter {

  object Data : Adapter<SaveMediaListEntryMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "SaveMediaListEntry"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveMediaListEntryMutation.Data {
      var _saveMediaListEntry: SaveMediaListEntryMutation.SaveMediaListEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent key both leave the entry null, so Data can come back with no
          // saved entry at all.
          0 -> _saveMediaListEntry = SaveMediaListEntry.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SaveMediaListEntryMutation.Data(
        SaveMediaListEntry = _saveMediaListEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveMediaListEntryMutation.Data) {
      writer.name("SaveMediaListEntry")
      SaveMediaListEntry.obj().nullable().toJson(writer, customScalarAdapters, value.SaveMediaListEntry)
    }
  }

  object SaveMediaListEntry : Adapter<SaveMediaListEntryMutation.SaveMediaListEntry> {
    /**
     * These indices must line up with the when branches below: "score" is index 3 and is decoded
     * as a nullable Double.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "status",
      "progress",
      "score",
      "notes",
      "updatedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveMediaListEntryMutation.SaveMediaListEntry {
      var _id: Int? = null
      var _status: MediaListStatus? = null
      var _progress: Int? = null
      var _score: Double? = null
      var _notes: String? = null
      var _updatedAt: Int? = null
      // A repeated key is decoded again and overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          // status is an enum value rather than an object, so its adapter is wrapped only in
          // nullable() and not in obj().
          1 -> _status = MediaListStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _progress = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _score = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _updatedAt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required. Every other field may be absent or null and is then stored as null.
      return SaveMediaListEntryMutation.SaveMediaListEntry(
        id = _id ?: missingField(reader, "id"),
        status = _status,
        progress = _progress,
        score = _score,
        notes = _notes,
        updatedAt = _updatedAt
      )
    }

    /**
     * Expects an already open object. Fields go out in RESPONSE_NAMES order, and the nullable
     * adapters write JSON null for missing values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveMediaListEntryMutation.SaveMediaListEntry) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("status")
      MediaListStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("progress")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progress)

      writer.name("score")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.score)

      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)

      writer.name("updatedAt")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
