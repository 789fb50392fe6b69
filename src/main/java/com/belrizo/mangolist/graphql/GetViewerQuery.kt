/*
 * Defines a parameterless GraphQL query for the signed-in viewer's id, name, avatar URLs and anime
 * statistics as an Apollo Query. The nested data classes mirror the selection set in
 * OPERATION_DOCUMENT. Parsing into them is handed to the generated response adapter, and rootField
 * exposes the same selections. No instance holds state, so every instance is interchangeable.
 */
package com.belrizo.mangolist.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.belrizo.mangolist.graphql.adapter.GetViewerQuery_ResponseAdapter
import com.belrizo.mangolist.graphql.selections.GetViewerQuerySelections

class GetViewerQuery : Query<GetViewerQuery.Data> {
    data class Data(val Viewer: Viewer?) : Query.Data
    /**
     * Only id, name and the four anime numbers are non-null. Avatar, statistics and anime may be
     * absent in the typed result.
     */
    data class Viewer(val id: Int, val name: String, val avatar: Avatar?, val statistics: Statistics?)
    data class Avatar(val large: String?, val medium: String?)
    data class Statistics(val anime: Anime?)
    data class Anime(val count: Int, val meanScore: Double, val episodesWatched: Int, val minutesWatched: Int)

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps the field-by-field adapter so that it reads a whole JSON object.
     */
    override fun adapter(): Adapter<Data> = GetViewerQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.belrizo.mangolist.graphql.type.Query.type
    )
        .selections(selections = GetViewerQuerySelections.__root)
        .build()

    // The query has no variables to write
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    /**
     * With no variables, equality is by class alone, so any two instances are equal and share one
     * hash code.
     */
    override fun hashCode(): Int = this::class.hashCode()
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    companion object {
        const val OPERATION_ID = "58bd8e3a6523d3c17b4c1a539d083024e3857579be6d92664d75f31bf57091a5"

        /**
         * Data's fields and the response adapter follow this selection set, so any change here
         * needs matching changes there.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetViewer { Viewer { id name avatar { large medium } statistics { anime { count meanScore episodesWatched minutesWatched } } } }"

        const val OPERATION_NAME = "GetViewer"
    }
}
