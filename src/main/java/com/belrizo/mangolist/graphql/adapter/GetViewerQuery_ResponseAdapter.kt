/*
 * Reads and writes the JSON response of GetViewerQuery as a tree of nested objects: Data holds an
 * optional Viewer, Viewer holds an optional Avatar and optional Statistics, and Statistics holds
 * an optional Anime. Each adapter's fromJson asks the reader for the next field name from its own
 * RESPONSE_NAMES list and decodes it into a local variable. It builds the model once no listed
 * name is left. Nested objects go through the child adapter wrapped by obj() and nullable().
 * toJson walks the same tree the other way, writing every field name in a fixed order, whether its
 * value is null or not.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.GetViewerQuery

object GetViewerQuery_ResponseAdapter {

  object Data : Adapter<GetViewerQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "Viewer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetViewerQuery.Data {
      var _viewer: GetViewerQuery.Viewer? = null
      // The loop runs until selectName returns a value outside the listed indices. A key seen
      // twice is decoded twice, and the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() lets a JSON null through
          // as a null Viewer. A response without the key also leaves it null.
          0 -> _viewer = Viewer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetViewerQuery.Data(
        Viewer = _viewer
      )
    }

    /**
     * Writes only names and values, so the writer must already be inside an open object, opened
     * either by the obj() wrapper or by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetViewerQuery.Data) {
      writer.name("Viewer")
      Viewer.obj().nullable().toJson(writer, customScalarAdapters, value.Viewer)
    }
  }

  object Viewer : Adapter<GetViewerQuery.Viewer> {
    /**
     * Each name's position is the index selectName returns for it and the index the when branches
     * match on: a "name" key yields 1 and lands in _name. Reordering this list without reordering
     * the branches would decode fields into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "avatar",
      "statistics"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetViewerQuery.Viewer {
      var _id: Int? = null
      var _name: String? = null
      var _avatar: GetViewerQuery.Avatar? = null
      var _statistics: GetViewerQuery.Statistics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _statistics = Statistics.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and name are required. If either key never appeared, missingField fails the whole
      // decode instead of building a Viewer, whereas a missing avatar or statistics just stays
      // null.
      return GetViewerQuery.Viewer(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        avatar = _avatar,
        statistics = _statistics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetViewerQuery.Viewer) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)

      writer.name("statistics")
      Statistics.obj().nullable().toJson(writer, customScalarAdapters, value.statistics)
    }
  }

  object Avatar : Adapter<GetViewerQuery.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf(
      "large",
      "medium"
    )

    /**
     * Both image fields are optional strings, so an absent key and a JSON null both produce null,
     * and no missingField check is made.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetViewerQuery.Avatar {
      var _large: String? = null
      var _medium: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetViewerQuery.Avatar(
        large = _large,
        medium = _medium
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetViewerQuery.Avatar) {
      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)

      writer.name("medium")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium)
    }
  }

  object Statistics : Adapter<GetViewerQuery.Statistics> {
    val RESPONSE_NAMES: List<String> = listOf(
      "anime"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetViewerQuery.Statistics {
      var _anime: GetViewerQuery.Anime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _anime = Anime.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetViewerQuery.Statistics(
        anime = _anime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetViewerQuery.Statistics) {
      writer.name("anime")
      Anime.obj().nullable().toJson(writer, customScalarAdapters, value.anime)
    }
  }

  object Anime : Adapter<GetViewerQuery.Anime> {
    val RESPONSE_NAMES: List<String> = listOf(
      "count",
      "meanScore",
      "episodesWatched",
      "minutesWatched"
    )

    /**
     * All four counters are required, and meanScore is the only one read as a Double.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetViewerQuery.Anime {
      var _count: Int? = null
      var _meanScore: Double? = null
      var _episodesWatched: Int? = null
      var _minutesWatched: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _meanScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _episodesWatched = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _minutesWatched = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response that carries, say, count and meanScore but no episodesWatched fails here
      // through missingField rather than defaulting the value to zero.
      return GetViewerQuery.Anime(
        count = _count ?: missingField(reader, "count"),
        meanScore = _meanScore ?: missingField(reader, "meanScore"),
        episodesWatched = _episodesWatched ?: missingField(reader, "episodesWatched"),
        minutesWatched = _minutesWatched ?: missingField(reader, "minutesWatched")
      )
    }

    /**
     * Every field is written, in the same order as RESPONSE_NAMES, because none of these values
     * can be null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetViewerQuery.Anime) {
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)

      writer.name("meanScore")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.meanScore)

      writer.name("episodesWatched")
      IntAdapter.toJson(writer, customScalarAdapters, value.episodesWatched)

      writer.name("minutesWatched")
      IntAdapter.toJson(writer, customScalarAdapters, value.minutesWatched)
    }
  }
}
