/*
 * Converts the JSON response of GetMediaDetailsQuery to and from its Kotlin model classes, with
 * one adapter object per nested selection. Reading starts at Data, which hands the Media object to
 * Media; Media then delegates to Studios, Characters and Relations, and down through their edges
 * and nodes to the leaf adapters for names, images and titles. Each fromJson collects fields in
 * local variables while selectName matches keys against its RESPONSE_NAMES, and only then builds
 * the model, so keys may arrive in any order and absent nullable fields stay null. Each toJson
 * writes its fields in RESPONSE_NAMES order. Media reads its object twice, once for its own fields
 * and once for the AnimeCardFields fragment, so Data reads that object buffered.
 */
package com.belrizo.mangolist.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.GetMediaDetailsQuery
import com.belrizo.mangolist.graphql.fragment.AnimeCardFieldsImpl_ResponseAdapter
import com.belrizo.mangolist.graphql.type.CharacterRole
import com.belrizo.mangolist.graphql.type.MediaFormat
import com.belrizo.mangolist.graphql.type.MediaRelation
import com.belrizo.mangolist.graphql.type.MediaSeason
import com.belrizo.mangolist.graphql.type.MediaStatus
import com.belrizo.mangolist.graphql.type.MediaType
import com.belrizo.mangolist.graphql.type.adapter.CharacterRole_ResponseAdapter
import com.belrizo.mangolist.graphql.type.adapter.MediaFormat_ResponseAdapter
import com.belrizo.mangolist.graphql.type.adapter.MediaRelation_ResponseAdapter
import com.belrizo.mangolist.graphql.type.adapter.MediaSeason_ResponseAdapter
import com.belrizo.mangolist.graphql.type.adapter.MediaStatus_ResponseAdapter
import com.belrizo.mangolist.graphql.type.adapter.MediaType_ResponseAdapter

/**
 * Holds only stateless singleton adapters, so the same instances serve every read and write
 * without setup or call order.
 */
public object GetMediaDetailsQuery_ResponseAdapter {
  public object Data : Adapter<GetMediaDetailsQuery.Data> {
    /**
     * Names are matched by position, so index 0 from selectName means Media; reordering this list
     * requires renumbering the when branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("Media")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Data {
      var media: GetMediaDetailsQuery.Media? = null

      // The loop runs until selectName yields a value with no branch, which ends the object. A
      // response without Media leaves media null rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument to obj buffers the Media object, so Media.fromJson can rewind and
          // read it again for the fragment. The nullable() wrapper turns a JSON null into a null
          // Media.
          0 -> media = Media.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The model is built only after the whole object has been read, so the position of Media
      // among other keys does not matter.
      return GetMediaDetailsQuery.Data(Media = media)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Data,
    ) {
      // The key is always written, so a null Media comes out as an explicit JSON null instead of
      // being left out.
      writer.name("Media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.Media)
    }
  }

  public object Media : Adapter<GetMediaDetailsQuery.Media> {
    /**
     * Positions 0 to 8 correspond to the when branches in fromJson. The fragment's fields are not
     * listed here because a second pass over the same object reads them.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "description", "status",
          "bannerImage", "season", "duration", "studios", "characters", "relations")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Media {
      // Only __typename is required. Every other local stays null when its key is absent or holds
      // JSON null.
      var __typename: String? = null
      var description: String? = null
      var status: MediaStatus? = null
      var bannerImage: String? = null
      var season: MediaSeason? = null
      var duration: Int? = null
      var studios: GetMediaDetailsQuery.Studios? = null
      var characters: GetMediaDetailsQuery.Characters? = null
      var relations: GetMediaDetailsQuery.Relations? = null

      // The label lets the else branch inside when leave the enclosing while loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-nullable string adapter, in contrast to the
          // NullableStringAdapter used for description and bannerImage.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = MediaStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> bannerImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> season = MediaSeason_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          5 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects use obj() without buffering, because their adapters read each field in
          // a single forward pass and never rewind.
          6 -> studios = Studios.obj().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> characters = Characters.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> relations = Relations.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      // This depends on the rewind above and on the buffering requested by Data. Without both, the
      // fragment adapter would start at the end of an object that has already been consumed. Its
      // result is kept whole in animeCardFields, not merged into the fields read above.
      val animeCardFields = AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.fromJson(reader,
          customScalarAdapters)

      // missingField never returns normally, so a Media object without __typename fails here.
      // Every other field is passed through as read, null included.
      return GetMediaDetailsQuery.Media(
        __typename = __typename ?: missingField(reader, "__typename"),
        description = description,
        status = status,
        bannerImage = bannerImage,
        season = season,
        duration = duration,
        studios = studios,
        characters = characters,
        relations = relations,
        animeCardFields = animeCardFields
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order. The obj() wrapper around this adapter opens and
     * closes the surrounding JSON object, so everything written here lands inside it.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Media,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("status")
      MediaStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
      writer.name("bannerImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImage)
      writer.name("season")
      MediaSeason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.season)
      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("studios")
      Studios.obj().nullable().toJson(writer, customScalarAdapters,
          value.studios)
      writer.name("characters")
      Characters.obj().nullable().toJson(writer, customScalarAdapters,
          value.characters)
      writer.name("relations")
      Relations.obj().nullable().toJson(writer, customScalarAdapters,
          value.relations)
      // The fragment's fields come last and go straight into the current object, not under a key
      // of their own.
      AnimeCardFieldsImpl_ResponseAdapter.AnimeCardFields.toJson(writer, customScalarAdapters,
          value.animeCardFields)
    }
  }

  /**
   * Wraps the studio list. nodes is null when the key is absent or null, and the list itself may
   * hold null entries.
   */
  public object Studios : Adapter<GetMediaDetailsQuery.Studios> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Studios {
      var nodes: List<GetMediaDetailsQuery.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters compose from the inside out: Node.obj() reads one object, nullable()
          // allows a null element, list() reads the array, and the outer nullable() allows the
          // whole array to be null, which gives List<Node?>?.
          0 -> nodes = Node.obj().nullable().list().nullable().fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.Studios(nodes = nodes)
    }

    /**
     * A null nodes value is written as an explicit null under the key instead of the key being
     * skipped.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Studios,
    ) {
      writer.name("nodes")
      Node.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one studio entry whose name is required. An entry object without name fails through
   * missingField, while a JSON null entry is absorbed by the nullable() wrapper in Studios and
   * never reaches this adapter.
   */
  public object Node : Adapter<GetMediaDetailsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Node {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.Node(
        name = name ?: missingField(reader, "name")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Node,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same nullable-list shape as Studios, but each element is an Edge that pairs a role with a
   * character node.
   */
  public object Characters : Adapter<GetMediaDetailsQuery.Characters> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Characters {
      var edges: List<GetMediaDetailsQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> edges = Edge.obj().nullable().list().nullable().fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty edges array gives an empty list, while a missing or null edges key gives null;
      // callers can tell the two apart.
      return GetMediaDetailsQuery.Characters(edges = edges)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Characters,
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  /**
   * Both fields are optional, so an empty edge object yields Edge(role = null, node = null).
   */
  public object Edge : Adapter<GetMediaDetailsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("role", "node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Edge {
      var role: CharacterRole? = null
      var node: GetMediaDetailsQuery.Node1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> role = CharacterRole_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> node = Node1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.Edge(
        role = role,
        node = node
      )
    }

    /**
     * Writes role before node, matching RESPONSE_NAMES. The reader does not rely on this order
     * because selectName matches by name.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Edge,
    ) {
      writer.name("role")
      CharacterRole_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.role)
      writer.name("node")
      Node1.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a character node in which only id is required. The name and image objects go through
   * Name and Image and may be null.
   */
  public object Node1 : Adapter<GetMediaDetailsQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "image")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Node1 {
      var id: Int? = null
      var name: GetMediaDetailsQuery.Name? = null
      var image: GetMediaDetailsQuery.Image? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is the non-nullable variant, unlike the NullableIntAdapter used for
          // Media.duration, so id must be present as a number.
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = Name.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"id": 5} the result is Node1(id = 5, name = null, image = null). Without id the call
      // fails in missingField.
      return GetMediaDetailsQuery.Node1(
        id = id ?: missingField(reader, "id"),
        name = name,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Node1,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Name.obj().nullable().toJson(writer, customScalarAdapters, value.name)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Holds a single nullable string, so a missing full key and an explicit null both produce
   * Name(full = null).
   */
  public object Name : Adapter<GetMediaDetailsQuery.Name> {
    public val RESPONSE_NAMES: List<String> = listOf("full")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Name {
      var full: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> full = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.Name(
        full = full
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Name,
    ) {
      writer.name("full")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.full)
    }
  }

  /**
   * Same shape as CoverImage but a separate model type: Image sits under Node1 in the characters
   * branch, and CoverImage under Node2 in the relations branch.
   */
  public object Image : Adapter<GetMediaDetailsQuery.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("large")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Image {
      var large: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.Image(
        large = large
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Image,
    ) {
      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
    }
  }

  /**
   * Mirrors Characters, but with edges typed as Edge1, so relation edges and character edges stay
   * distinct models.
   */
  public object Relations : Adapter<GetMediaDetailsQuery.Relations> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Relations {
      var edges: List<GetMediaDetailsQuery.Edge1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> edges = Edge1.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // As in Characters, an empty array and an absent key give different results: an empty list
      // and null.
      return GetMediaDetailsQuery.Relations(edges = edges)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Relations,
    ) {
      writer.name("edges")
      Edge1.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  /**
   * relationType and node are independent and both optional, so code using Edge1 must handle a
   * null node even when relationType is set.
   */
  public object Edge1 : Adapter<GetMediaDetailsQuery.Edge1> {
    public val RESPONSE_NAMES: List<String> = listOf("relationType", "node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Edge1 {
      var relationType: MediaRelation? = null
      var node: GetMediaDetailsQuery.Node2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> relationType = MediaRelation_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> node = Node2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.Edge1(
        relationType = relationType,
        node = node
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Edge1,
    ) {
      writer.name("relationType")
      MediaRelation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.relationType)
      writer.name("node")
      Node2.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Positions 0 to 4 map to id, title, coverImage, type and format. Only id is required, and each
   * enum goes through its own response adapter wrapped in nullable(), so a JSON null gives a null
   * enum.
   */
  public object Node2 : Adapter<GetMediaDetailsQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "coverImage", "type", "format")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Node2 {
      var id: Int? = null
      var title: GetMediaDetailsQuery.Title? = null
      var coverImage: GetMediaDetailsQuery.CoverImage? = null
      var type: MediaType? = null
      var format: MediaFormat? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> coverImage = CoverImage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> type = MediaType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> format = MediaFormat_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A node {"id": 7, "type": null} becomes Node2(id = 7, title = null, coverImage = null, type
      // = null, format = null).
      return GetMediaDetailsQuery.Node2(
        id = id ?: missingField(reader, "id"),
        title = title,
        coverImage = coverImage,
        type = type,
        format = format
      )
    }

    /**
     * All five keys are written even when their values are null, so the output always contains
     * every selected field.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Node2,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("coverImage")
      CoverImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.coverImage)
      writer.name("type")
      MediaType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("format")
      MediaFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.format)
    }
  }

  /**
   * Both title variants are optional and independent, so either one may be null while the other is
   * set.
   */
  public object Title : Adapter<GetMediaDetailsQuery.Title> {
    public val RESPONSE_NAMES: List<String> = listOf("romaji", "english")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.Title {
      var romaji: String? = null
      var english: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> romaji = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> english = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A title object with neither key yields Title(romaji = null, english = null) rather than an
      // error.
      return GetMediaDetailsQuery.Title(
        romaji = romaji,
        english = english
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.Title,
    ) {
      writer.name("romaji")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.romaji)
      writer.name("english")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.english)
    }
  }

  /**
   * Reads a single optional large field. It differs from Image only in where it sits in the query,
   * under Node2 in the relations branch.
   */
  public object CoverImage : Adapter<GetMediaDetailsQuery.CoverImage> {
    public val RESPONSE_NAMES: List<String> = listOf("large")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaDetailsQuery.CoverImage {
      var large: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaDetailsQuery.CoverImage(
        large = large
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaDetailsQuery.CoverImage,
    ) {
      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
    }
  }
}
