/*
 * Converts the JSON of an anime card fragment to and from Kotlin objects with Apollo's JsonReader
 * and JsonWriter. The top-level AnimeCardFields adapter reads fields by name in a loop. It hands
 * the nested objects to the Title, CoverImage and StartDate adapters, each wrapped with obj() and
 * nullable(), and hands the format enum to MediaFormat_ResponseAdapter. Only id is required, and
 * every other field may be absent or null. toJson writes the same eight fields back in a fixed
 * order, and the obj() wrapper opens and closes each nested object around its adapter.
 */
package com.belrizo.mangolist.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.type.MediaFormat
import com.belrizo.mangolist.graphql.type.adapter.MediaFormat_ResponseAdapter

// Response adapters for the AnimeCardFields fragment and its nested objects.
object AnimeCardFieldsImpl_ResponseAdapter {

    object AnimeCardFields : Adapter<com.belrizo.mangolist.graphql.fragment.AnimeCardFields> {

        /**
         * The position of a name in this list is the number selectName returns, so it must match
         * the when branches; for example "format" is at index 4 and is read by branch 4. A new
         * field needs both a list entry and a branch with the same index.
         */
        val RESPONSE_NAMES = listOf(
            "id", "title", "coverImage", "episodes", "format",
            "averageScore", "startDate", "genres"
        )

        /**
         * Runs inside an object that the caller has already opened. Each field goes into a local
         * var, and any field that never appears stays null. If a name appears twice, the later
         * value overwrites the earlier one.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.belrizo.mangolist.graphql.fragment.AnimeCardFields {
            var id: Int? = null
            var title: com.belrizo.mangolist.graphql.fragment.AnimeCardFields.Title? = null
            var coverImage: com.belrizo.mangolist.graphql.fragment.AnimeCardFields.CoverImage? = null
            var episodes: Int? = null
            var format: MediaFormat? = null
            var averageScore: Int? = null
            var startDate: com.belrizo.mangolist.graphql.fragment.AnimeCardFields.StartDate? = null
            var genres: List<String?>? = null

            while (true) {
                // Any result other than 0 to 7 breaks out of the loop, which ends the read of this
                // object.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id alone uses the non-null IntAdapter, so its JSON value must be a number
                    // rather than null.
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a null title. Otherwise obj() opens the
                    // nested object and Title.fromJson reads its fields.
                    1 -> title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> coverImage = CoverImage.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> episodes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> format = MediaFormat_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    5 -> averageScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> startDate = StartDate.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The list and its items are both nullable: ["Action", null] gives
                    // listOf("Action", null), and a JSON null gives a null list.
                    7 -> genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws when no id was read, so a response object without "id" fails
            // here instead of producing a card.
            return com.belrizo.mangolist.graphql.fragment.AnimeCardFields(
                id = id ?: missingField(reader, "id"),
                title = title,
                coverImage = coverImage,
                episodes = episodes,
                format = format,
                averageScore = averageScore,
                startDate = startDate,
                genres = genres
            )
        }

        /**
         * All eight names are always written, with JSON null for null values. The caller must
         * already have opened the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.belrizo.mangolist.graphql.fragment.AnimeCardFields) {
            writer.name("id");           IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title");        Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
            writer.name("coverImage");   CoverImage.obj().nullable().toJson(writer, customScalarAdapters, value.coverImage)
            writer.name("episodes");     NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodes)
            writer.name("format");       MediaFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
            writer.name("averageScore"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.averageScore)
            writer.name("startDate");    StartDate.obj().nullable().toJson(writer, customScalarAdapters, value.startDate)
            writer.name("genres");       NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
        }
    }

    object Title : Adapter<com.belrizo.mangolist.graphql.fragment.AnimeCardFields.Title> {
        val RESPONSE_NAMES = listOf("romaji", "english")

        /**
         * Missing or null keys leave romaji and english null, so an empty object yields
         * Title(null, null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.belrizo.mangolist.graphql.fragment.AnimeCardFields.Title {
            var romaji: String? = null; var english: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> romaji  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> english = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The arguments are positional, so their order must match the parameter order of
            // Title's constructor.
            return com.belrizo.mangolist.graphql.fragment.AnimeCardFields.Title(romaji, english)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.belrizo.mangolist.graphql.fragment.AnimeCardFields.Title) {
            writer.name("romaji");  NullableStringAdapter.toJson(writer, customScalarAdapters, value.romaji)
            writer.name("english"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.english)
        }
    }

    object CoverImage : Adapter<com.belrizo.mangolist.graphql.fragment.AnimeCardFields.CoverImage> {
        val RESPONSE_NAMES = listOf("large", "medium", "color")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.belrizo.mangolist.graphql.fragment.AnimeCardFields.CoverImage {
            var large: String? = null; var medium: String? = null; var color: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> large  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> color  = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The arguments are positional, so large, medium and color must match the order of
            // CoverImage's constructor.
            return com.belrizo.mangolist.graphql.fragment.AnimeCardFields.CoverImage(large, medium, color)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.belrizo.mangolist.graphql.fragment.AnimeCardFields.CoverImage) {
            writer.name("large");  NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
            writer.name("medium"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium)
            writer.name("color");  NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
        }
    }

    object StartDate : Adapter<com.belrizo.mangolist.graphql.fragment.AnimeCardFields.StartDate> {
        val RESPONSE_NAMES = listOf("year")

        /**
         * An object without "year" yields StartDate(null). A JSON null for startDate is handled
         * one level up, where nullable() gives a null StartDate instead.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.belrizo.mangolist.graphql.fragment.AnimeCardFields.StartDate {
            var year: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.belrizo.mangolist.graphql.fragment.AnimeCardFields.StartDate(year)
        }

        /**
         * Writes only year, so any other key that StartDate might gain would not be written unless
         * it is added here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.belrizo.mangolist.graphql.fragment.AnimeCardFields.StartDate) {
            writer.name("year"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
        }
    }
}
