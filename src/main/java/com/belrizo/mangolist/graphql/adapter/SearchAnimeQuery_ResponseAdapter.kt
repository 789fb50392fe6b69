/*
 * Decodes and encodes the JSON response of SearchAnimeQuery, nesting Data, then Page, then a list
 * of Medium entries, with each adapter handing its child field to the next. Every fromJson loops
 * over the object's names, storing the one field it knows and stopping on any other selectName
 * result. Medium reads its object twice: once for __typename and, after a rewind, again through
 * the AnimeCardFields fragment adapter, so both values come from the same JSON object.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.SearchAnimeQuery
import com.belrizo.mangolist.graphql.fragment.AnimeCardFieldsImpl_ResponseAdapter

public object SearchAnimeQuery_ResponseAdapter {
  public object Data : Adapter<SearchAnimeQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "Page"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchAnimeQuery.Data {
      var page: SearchAnimeQuery.Page? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null "Page" leaves page as null, which Data accepts.
          0 -> page = Page.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchAnimeQuery.Data(
        Page = page
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAnimeQuery.Data,
    ) {
      writer.name("Page")
      Page.obj().nullable().toJson(writer, customScalarAdapters, value.Page)
    }
  }

  public object Page : Adapter<SearchAnimeQuery.Page> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "media"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchAnimeQuery.Page {
      var media: List<SearchAnimeQuery.Medium?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The media list may be null, and so may each entry; obj(true) wraps Medium in a
          // buffered object adapter, which the rewind in Medium.fromJson relies on.
          0 -> media = Medium.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchAnimeQuery.Page(
        media = media
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAnimeQuery.Page,
    ) {
      writer.name("media")
      Medium.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  public object Medium : Adapter<SearchAnimeQuery.Medium> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchAnimeQuery.Medium {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter reads the rewound object from its start and picks out its own fields.
      val animeCardFields = AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.fromJson(reader, customScalarAdapters)
      // __typename is required: if it was never read, missingField raises an error instead of
      // building a Medium.
      return SearchAnimeQuery.Medium(
        __typename = __typename ?: missingField(reader, "__typename"),
        animeCardFields = animeCardFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAnimeQuery.Medium,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the same JSON object as __typename, with no nested
      // object around them.
      AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.toJson(writer, customScalarAdapters, value.animeCardFields)
    }
  }
}
