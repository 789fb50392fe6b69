/*
 * Schema object type Media, plus the argument definitions that compiled selections attach to its
 * description, studios and characters fields.
 */
package com.belrizo.mangolist.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Anime or Manga
 */
class Media {
  companion object {
    /**
     * These definitions carry only an argument name. CompiledArgument.Builder pairs one with a
     * value inside a selection.
     */
    val __description_asHtml: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "asHtml",
    ).build()

    val __studios_isMain: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "isMain",
    ).build()

    val __characters_perPage: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "perPage",
    ).build()

    val __characters_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "sort",
    ).build()

    val type: ObjectType = ObjectType.Builder(name = "Media").build()
  }
}
