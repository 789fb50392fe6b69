/*
 * Describes the media detail query as nested Apollo selection lists. It looks up one Media by the
 * id variable, with its type fixed to ANIME. The selection carries the shared anime card fields
 * plus description, status, banner, season, duration, main studios, a capped character list and
 * related media. Leaf lists sit at the top and each parent list references lists above it, because
 * an object's properties initialize in textual order and a parent moved above its child would
 * receive a null list. The suffixes 0 and 1 keep the character branch and the relation branch
 * apart, since both have edges and node fields.
 */
package com.belrizo.mangolist.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.belrizo.mangolist.graphql.fragment.selections.AnimeCardFieldsSelections
import com.belrizo.mangolist.graphql.type.CharacterConnection
import com.belrizo.mangolist.graphql.type.CharacterEdge
import com.belrizo.mangolist.graphql.type.CharacterImage
import com.belrizo.mangolist.graphql.type.CharacterName
import com.belrizo.mangolist.graphql.type.CharacterRole
import com.belrizo.mangolist.graphql.type.GraphQLInt
import com.belrizo.mangolist.graphql.type.GraphQLString
import com.belrizo.mangolist.graphql.type.Media
import com.belrizo.mangolist.graphql.type.MediaConnection
import com.belrizo.mangolist.graphql.type.MediaCoverImage
import com.belrizo.mangolist.graphql.type.MediaEdge
import com.belrizo.mangolist.graphql.type.MediaFormat
import com.belrizo.mangolist.graphql.type.MediaRelation
import com.belrizo.mangolist.graphql.type.MediaSeason
import com.belrizo.mangolist.graphql.type.MediaStatus
import com.belrizo.mangolist.graphql.type.MediaTitle
import com.belrizo.mangolist.graphql.type.MediaType
import com.belrizo.mangolist.graphql.type.Query
import com.belrizo.mangolist.graphql.type.Studio
import com.belrizo.mangolist.graphql.type.StudioConnection

object GetMediaDetailsQuerySelections {
  /**
   * Holds only studio names. Each name is non-null, although the nodes list that contains them is
   * nullable.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  private val __studios: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Studio.type.list()
    )
    .selections(__nodes)
    .build()
  )

  /**
   * Requests only the full form of the character name, which may be null.
   */
  private val __name: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "full",
      type = GraphQLString.type
    )
    .build()
  )

  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * In a character node, id is the only non-null field. Name and image are nested objects that can
   * each be absent.
   */
  private val __node0: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = CharacterName.type
    )
    .selections(__name)
    .build(),
    CompiledField.Builder(
      name = "image",
      type = CharacterImage.type
    )
    .selections(__image)
    .build()
  )

  /**
   * The role field is read from the edge rather than the character node, next to the node it
   * belongs to.
   */
  private val __edges0: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "role",
      type = CharacterRole.type
    )
    .build(),
    CompiledField.Builder(
      name = "node",
      type = com.belrizo.mangolist.graphql.type.Character.type
    )
    .selections(__node0)
    .build()
  )

  private val __characters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CharacterEdge.type.list()
    )
    .selections(__edges0)
    .build()
  )

  /**
   * Both title forms are nullable, so a related item may come back with neither.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "romaji",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "english",
      type = GraphQLString.type
    )
    .build()
  )

  private val __coverImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Related media get their own small field set instead of the anime card fragment, so no
   * __typename is selected at this level.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = MediaTitle.type
    )
    .selections(__title)
    .build(),
    CompiledField.Builder(
      name = "coverImage",
      type = MediaCoverImage.type
    )
    .selections(__coverImage)
    .build(),
    CompiledField.Builder(
      name = "type",
      type = MediaType.type
    )
    .build(),
    CompiledField.Builder(
      name = "format",
      type = MediaFormat.type
    )
    .build()
  )

  /**
   * relationType is read per edge, alongside the related media node.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "relationType",
      type = MediaRelation.type
    )
    .build(),
    CompiledField.Builder(
      name = "node",
      type = Media.type
    )
    .selections(__node1)
    .build()
  )

  private val __relations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = MediaEdge.type.list()
    )
    .selections(__edges1)
    .build()
  )

  /**
   * The fragment spread brings in AnimeCardFieldsSelections.__root, and the fields after it add
   * detail-only data. All of these arguments are literals. Description passes asHtml false, and
   * studios passes isMain true. Characters are capped at 15 per page and sorted by ROLE first,
   * then RELEVANCE.
   */
  private val __Media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "Media",
      listOf("Media"),
    )
    .selections(AnimeCardFieldsSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Media.__description_asHtml
      ).value(false)
      .build()
    ))
    .build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type
    )
    .build(),
    CompiledField.Builder(
      name = "bannerImage",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "season",
      type = MediaSeason.type
    )
    .build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "studios",
      type = StudioConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Media.__studios_isMain
      ).value(true)
      .build()
    ))
    .selections(__studios)
    .build(),
    CompiledField.Builder(
      name = "characters",
      type = CharacterConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Media.__characters_perPage
      ).value(15)
      .build(),
      CompiledArgument.Builder(
        Media.__characters_sort
      ).value(listOf("ROLE", "RELEVANCE"))
      .build()
    ))
    .selections(__characters)
    .build(),
    CompiledField.Builder(
      name = "relations",
      type = MediaConnection.type
    )
    .selections(__relations)
    .build()
  )

  /**
   * The id argument comes from the operation variables, while type is the literal ANIME, so this
   * query never asks for any other media type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "Media",
      type = Media.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__Media_id
      ).value(CompiledVariable("id"))
      .build(),
      CompiledArgument.Builder(
        Query.__Media_type
      ).value("ANIME")
      .build()
    ))
    .selections(__Media)
    .build()
  )
}
