/*
 * Converts the JSON response of the media-list-collection query into GetMediaListCollectionQuery
 * models and back. Data holds an optional MediaListCollection, which holds a nullable list of List
 * objects. Each List has a name, a custom-list flag and a nullable list of entries. Each Entry
 * reads its __typename, rewinds, and passes the same object to the ListEntryFields fragment
 * adapter, so entries are read through obj(true) to buffer them for that rewind. Apart from
 * __typename, every field here is optional and ends as null when absent.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.GetMediaListCollectionQuery
import com.belrizo.mangolist.graphql.fragment.ListEntryFieldsImpl_ResponseAdapter

/**
 * @see [com.belrizo.mangolist.graphql.GetMediaListCollectionQuery]
 */
public object GetMediaListCollectionQuery_ResponseAdapter {
  /**
   * @see [com.belrizo.mangolist.graphql.GetMediaListCollectionQuery.Entry]
   */
  public object Entry : Adapter<GetMediaListCollectionQuery.Entry> {
    /**
     * The nested adapter named List hides kotlin.collections.List inside this object, so the
     * standard type is written out in full wherever it is meant.
     */
    public val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaListCollectionQuery.Entry {
      var __typename: String? = null
      while (true) {
        // Only __typename is read in this pass. Every other field of the entry is read by the
        // fragment adapter after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the rewind, the fragment adapter would start past the fields already consumed. The
      // rewind works only because the caller buffered the object with obj(true).
      reader.rewind()
      val listEntryFields =
          ListEntryFieldsImpl_ResponseAdapter.ListEntryFields.fromJson(reader, customScalarAdapters)
      return GetMediaListCollectionQuery.Entry(
        __typename = __typename ?: missingField(reader, "__typename"),
        listEntryFields = listEntryFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaListCollectionQuery.Entry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ListEntryFieldsImpl_ResponseAdapter.ListEntryFields.toJson(writer, customScalarAdapters,
          value.listEntryFields)
    }
  }

  /**
   * @see [com.belrizo.mangolist.graphql.GetMediaListCollectionQuery.List]
   */
  public object List : Adapter<GetMediaListCollectionQuery.List> {
    /**
     * Indexes 0, 1 and 2 map to name, isCustomList and entries in the when below.
     */
    public val RESPONSE_NAMES: kotlin.collections.List<String> =
        listOf("name", "isCustomList", "entries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaListCollectionQuery.List {
      var name: String? = null
      var isCustomList: Boolean? = null
      var entries: kotlin.collections.List<GetMediaListCollectionQuery.Entry?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable scalar adapters accept a JSON null. A list with "name": null therefore
          // builds with name == null instead of failing.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCustomList = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Entries must be buffered with obj(true) because Entry.fromJson rewinds the reader. The
          // outer nullable().list().nullable() permits both a null array and null items.
          2 -> entries =
              Entry.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No field is checked with missingField. An empty list object still yields a List whose
      // three fields are all null.
      return GetMediaListCollectionQuery.List(
        name = name,
        isCustomList = isCustomList,
        entries = entries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaListCollectionQuery.List
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isCustomList")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCustomList)
      writer.name("entries")
      // Serialization uses the same wrapper chain as parsing, including obj(true), so written
      // entries have the shape that fromJson expects.
      Entry.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.entries)
    }
  }

  /**
   * @see [com.belrizo.mangolist.graphql.GetMediaListCollectionQuery.MediaListCollection]
   */
  public object MediaListCollection : Adapter<GetMediaListCollectionQuery.MediaListCollection> {
    public val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("lists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaListCollectionQuery.MediaListCollection {
      var lists: kotlin.collections.List<GetMediaListCollectionQuery.List?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here List refers to the adapter object above, not the Kotlin collection type. It is
          // not buffered, because List.fromJson never rewinds.
          0 -> lists =
              List.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetMediaListCollectionQuery.MediaListCollection(
        lists = lists
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaListCollectionQuery.MediaListCollection
    ) {
      writer.name("lists")
      List.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.lists)
    }
  }

  /**
   * @see [com.belrizo.mangolist.graphql.GetMediaListCollectionQuery.Data]
   */
  public object Data : Adapter<GetMediaListCollectionQuery.Data> {
    public val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("MediaListCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaListCollectionQuery.Data {
      var mediaListCollection: GetMediaListCollectionQuery.MediaListCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent MediaListCollection gives a Data whose MediaListCollection is null.
          0 -> mediaListCollection = MediaListCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetMediaListCollectionQuery.Data(
        MediaListCollection = mediaListCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaListCollectionQuery.Data
    ) {
      writer.name("MediaListCollection")
      MediaListCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.MediaListCollection)
    }
  }
}
