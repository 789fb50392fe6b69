/*
 * Converts a ListEntryFields fragment to and from JSON. fromJson fills one local per field while
 * the reader's keys match RESPONSE_NAMES, then builds the object, requiring only id. The nested
 * Media adapter reads __typename in a first pass, rewinds the reader, and hands the same JSON
 * object to the AnimeCardFields adapter. toJson writes the keys in the same order and writes the
 * media fragment fields into the same object as __typename.
 */
package com.belrizo.mangolist.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.belrizo.mangolist.graphql.type.MediaListStatus
import com.belrizo.mangolist.graphql.type.adapter.MediaListStatus_ResponseAdapter

public object ListEntryFieldsImpl_ResponseAdapter {
  public object ListEntryFields :
      Adapter<com.belrizo.mangolist.graphql.fragment.ListEntryFields> {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match on, so the list and the branches must be reordered together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "status", "progress", "score", "notes",
        "updatedAt", "media")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.belrizo.mangolist.graphql.fragment.ListEntryFields {
      // Every local starts as null, so a key missing from the response leaves its field null;
      // afterwards only id is checked.
      var __id: Int? = null
      var __status: `MediaListStatus`? = null
      var __progress: Int? = null
      var __score: Double? = null
      var __notes: String? = null
      var __updatedAt: Int? = null
      var __media: com.belrizo.mangolist.graphql.fragment.ListEntryFields.Media? = null
      while (true) {
        // selectName gives the index of the current key in RESPONSE_NAMES, so "score" gives 3 and
        // is read as a nullable double; any result outside 0 to 6 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> __status = MediaListStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> __progress = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> __score = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> __notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> __updatedAt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps Media in a buffered object adapter so the rewind inside Media.fromJson
          // can replay the object, and nullable() turns a JSON null into a null media.
          6 -> __media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only field that may not be null, so missingField raises an error instead of
      // building an entry without it; the other fields pass through as they were read.
      return com.belrizo.mangolist.graphql.fragment.ListEntryFields(
        id = __id ?: missingField(reader, "id"),
        status = __status,
        progress = __progress,
        score = __score,
        notes = __notes,
        updatedAt = __updatedAt,
        media = __media
      )
    }

    /**
     * Writes all seven keys in RESPONSE_NAMES order; the nullable adapters write an explicit null
     * instead of leaving the key out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.belrizo.mangolist.graphql.fragment.ListEntryFields,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      MediaListStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
      writer.name("progress")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progress)
      writer.name("score")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("updatedAt")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("media")
      // Uses the same obj(true).nullable() wrapping as fromJson, so a null media is written as
      // null.
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  /**
   * Reads the media object once for its type name, then again for the AnimeCardFields fragment,
   * and merges both into one Media value.
   */
  public object Media :
      Adapter<com.belrizo.mangolist.graphql.fragment.ListEntryFields.Media> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.belrizo.mangolist.graphql.fragment.ListEntryFields.Media {
      var __typename: String? = null
      // In this first pass only __typename is selected; selectName skips the card fields for now.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // After the rewind the fragment adapter starts again at the first key, so it sees id, title
      // and the other card fields of the same object.
      val `animeCardFields` = AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.fromJson(reader,
          customScalarAdapters)
      return com.belrizo.mangolist.graphql.fragment.ListEntryFields.Media(
        __typename = __typename ?: missingField(reader, "__typename"),
        animeCardFields = `animeCardFields`
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.belrizo.mangolist.graphql.fragment.ListEntryFields.Media,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight after __typename with no nested key, which
      // keeps the output flat in the shape that the rewind-based reading expects.
      AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.toJson(writer, customScalarAdapters,
          value.animeCardFields)
    }
  }
}
