/*
 * Converts the JSON response of the airing-schedule query into GetAiringScheduleQuery model
 * objects and back. Data reads the Page object, Page reads a list of AiringSchedule objects, and
 * each schedule reads three Int fields plus an optional Media object. Media reads only __typename
 * itself, then rewinds the reader and hands the same object to the AnimeCardFields fragment
 * adapter. That rewind is why Media is always wrapped with obj(true), which buffers the object so
 * it can be read a second time. Each toJson writes only field names and values, and the obj
 * wrapper supplies the surrounding braces.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.GetAiringScheduleQuery
import com.belrizo.mangolist.graphql.fragment.AnimeCardFieldsImpl_ResponseAdapter

/**
 * @see [com.belrizo.mangolist.graphql.GetAiringScheduleQuery]
 */
public object GetAiringScheduleQuery_ResponseAdapter {
  /**
   * @see [com.belrizo.mangolist.graphql.GetAiringScheduleQuery.AiringSchedule]
   */
  public object AiringSchedule : Adapter<GetAiringScheduleQuery.AiringSchedule> {
    /**
     * The order of this list fixes the indexes that selectName returns. For example, a key of
     * "episode" yields 2, which the when branch below matches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "airingAt", "episode", "media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAiringScheduleQuery.AiringSchedule {
      // Fields start as null so that a key missing from the JSON can be detected after the loop.
      // Key order in the JSON does not matter, because each key is matched by its index.
      var id: Int? = null
      var airingAt: Int? = null
      var episode: Int? = null
      var media: GetAiringScheduleQuery.Media? = null
      // The loop stops on any selectName result outside 0..3, which includes reaching the end of
      // the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> airingAt = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> episode = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the media object so that Media.fromJson can rewind over it.
          // nullable() lets a JSON null leave media as null.
          3 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, airingAt and episode are required: missingField throws if any of them was never read.
      // media may stay null.
      return GetAiringScheduleQuery.AiringSchedule(
        id = id ?: missingField(reader, "id"),
        airingAt = airingAt ?: missingField(reader, "airingAt"),
        episode = episode ?: missingField(reader, "episode"),
        media = media
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAiringScheduleQuery.AiringSchedule
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("airingAt")
      IntAdapter.toJson(writer, customScalarAdapters, value.airingAt)
      writer.name("episode")
      IntAdapter.toJson(writer, customScalarAdapters, value.episode)
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  /**
   * @see [com.belrizo.mangolist.graphql.GetAiringScheduleQuery.Page]
   */
  public object Page : Adapter<GetAiringScheduleQuery.Page> {
    public val RESPONSE_NAMES: List<String> = listOf("airingSchedules")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAiringScheduleQuery.Page {
      // The wrapper order gives a nullable list whose items may themselves be null, which matches
      // the declared type.
      var airingSchedules: List<GetAiringScheduleQuery.AiringSchedule?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> airingSchedules =
              AiringSchedule.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // airingSchedules has no missingField check, so an absent key yields a Page with a null
      // list.
      return GetAiringScheduleQuery.Page(
        airingSchedules = airingSchedules
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAiringScheduleQuery.Page
    ) {
      writer.name("airingSchedules")
      AiringSchedule.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.airingSchedules)
    }
  }

  /**
   * @see [com.belrizo.mangolist.graphql.GetAiringScheduleQuery.Media]
   */
  public object Media : Adapter<GetAiringScheduleQuery.Media> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAiringScheduleQuery.Media {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object. This lets the fragment adapter read
      // its own fields, including any that were passed while looking for __typename.
      reader.rewind()
      val animeCardFields =
          AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.fromJson(reader, customScalarAdapters)
      return GetAiringScheduleQuery.Media(
        __typename = __typename ?: missingField(reader, "__typename"),
        animeCardFields = animeCardFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAiringScheduleQuery.Media
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object after __typename, not as a nested
      // object.
      AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.toJson(writer, customScalarAdapters,
          value.animeCardFields)
    }
  }

  /**
   * @see [com.belrizo.mangolist.graphql.GetAiringScheduleQuery.Data]
   */
  public object Data : Adapter<GetAiringScheduleQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("Page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAiringScheduleQuery.Data {
      var page: GetAiringScheduleQuery.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Page is optional, so a null or absent Page gives a Data whose Page is null.
          0 -> page = Page.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAiringScheduleQuery.Data(
        Page = page
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAiringScheduleQuery.Data
    ) {
      writer.name("Page")
      Page.obj().nullable().toJson(writer, customScalarAdapters, value.Page)
    }
  }
}
