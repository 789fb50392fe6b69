/*
 * Talks to AniList in two ways: an Apollo client sends the GraphQL queries and the save mutation
 * to graphqlUrl, and a plain OkHttp client posts the OAuth code exchange to tokenUrl. Calls that
 * need the user go through send with a bearer token. getViewer and syncUserList take that token as
 * a parameter, and saveEntry reads it from the app's TokenStore. Detail, search and airing calls
 * send no token. Failures come back as null results, or for sync and save as text built by
 * errorOf. STATUS_WORDS converts between AniList's list statuses and the app's status words in
 * both directions.
 */
package com.belrizo.mangolist.data

import android.content.Context
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.belrizo.mangolist.AnimeApp
import com.belrizo.mangolist.data.local.AnimeEntry
import com.belrizo.mangolist.graphql.GetAiringScheduleQuery
import com.belrizo.mangolist.graphql.GetMediaDetailsQuery
import com.belrizo.mangolist.graphql.GetMediaListCollectionQuery
import com.belrizo.mangolist.graphql.GetViewerQuery
import com.belrizo.mangolist.graphql.SaveMediaListEntryMutation
import com.belrizo.mangolist.graphql.SearchAnimeQuery
import com.belrizo.mangolist.graphql.fragment.AnimeCardFields
import com.belrizo.mangolist.graphql.type.MediaListStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * AniList's GraphQL API and OAuth token exchange. The addresses and the OAuth client are settings
 * (system properties), with AniList's real addresses as defaults.
 */
class AniListClient(private val context: Context) {

    /**
     * Result of syncUserList, where exactly one field is non-null: entries on success (possibly
     * empty), error text otherwise.
     */
    data class SyncResult(val entries: List<AnimeEntry>?, val error: String?)

    /**
     * Each setting is read once, when the client is built, so a property set later does not reach
     * this instance.
     */
    val graphqlUrl = setting("graphqlUrl", "https://graphql.anilist.co")
    val tokenUrl = setting("tokenUrl", "https://anilist.co/api/v2/oauth/token")
    val authorizeUrl = setting("authorizeUrl", "https://anilist.co/api/v2/oauth/authorize")
    /**
     * Empty unless the property is set. It goes into both the authorize URL and the token request,
     * which have to name the same client.
     */
    val clientId = setting("clientId", "")
    /**
     * Used only in the token exchange body, never in GraphQL calls.
     */
    private val clientSecret = setting("clientSecret", "")

    /**
     * Bound to graphqlUrl's value at construction. Every query and mutation here goes through this
     * one client, and send adds any per-call header.
     */
    private val apollo = ApolloClient.Builder().serverUrl(graphqlUrl).build()
    /**
     * Used only for the token exchange, which is a plain JSON POST rather than GraphQL.
     */
    private val http = OkHttpClient()

    /**
     * Switches to Dispatchers.IO because OkHttp's execute blocks the calling thread.
     */
    suspend fun exchangeCodeForToken(code: String): String? = withContext(Dispatchers.IO) {
        /**
         * redirect_uri repeats REDIRECT_URI, the value openAuthorizationPage sent with the
         * authorize request. OAuth only accepts the code when the two match.
         */
        val body = JSONObject()
            .put("grant_type", "authorization_code")
            .put("client_id", clientId)
            .put("client_secret", clientSecret)
            .put("redirect_uri", REDIRECT_URI)
            .put("code", code)
            .toString()
            .toRequestBody("application/json".toMediaType())
        /**
         * Asks for a JSON reply so it can be parsed with JSONObject below.
         */
        val request = Request.Builder().url(tokenUrl).header("Accept", "application/json").post(body).build()
        /**
         * getOrNull turns any exception thrown inside into null. That covers a network failure, a
         * missing body and unparsable JSON.
         */
        runCatching {
            // use closes the response on every path, including the early null return for a non-2xx
            // status.
            http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use null
                // optString gives an empty string for a missing key, and ifBlank turns that into
                // null. Callers therefore get either a non-blank token or null.
                JSONObject(response.body!!.string()).optString("access_token").ifBlank { null }
            }
        }.getOrNull()
    }

    /**
     * Null when the response carries no Viewer, which also covers a failed request.
     */
    suspend fun getViewer(token: String): GetViewerQuery.Viewer? =
        apollo.query(GetViewerQuery()).send(token).data?.Viewer

    /**
     * Tier and rating keep AnimeEntry's defaults here; preserveLocalFields is what brings back the
     * stored ones.
     */
    suspend fun syncUserList(token: String, userId: Int): SyncResult {
        val response = apollo.query(GetMediaListCollectionQuery(userId)).send(token)
        // Only a missing collection or a missing lists field counts as failure. An empty lists
        // array is a success with no entries.
        val lists = response.data?.MediaListCollection?.lists
            ?: return SyncResult(null, errorOf(response))
        // Entries from all groups are flattened into one list, and null entries or entries without
        // card fields are dropped. A status missing from STATUS_WORDS falls back to "planning". A
        // score of 0 or less means no score, and a score of 7.5 is rounded to 8.
        val entries = lists.flatMap { it?.entries.orEmpty() }.mapNotNull { it?.listEntryFields }.mapNotNull { e ->
            val media = e.media?.animeCardFields ?: return@mapNotNull null
            // AniList's updatedAt is in seconds and the entry stores milliseconds, so 1,234
            // becomes 1,234,000. Multiplying by 1000L widens to Long first, so the product does
            // not overflow Int. A missing stamp gives 0, so any stored edit with a later stamp
            // wins the merge.
            val stamp = (e.updatedAt ?: 0) * 1000L
            media.toEntry().copy(
                currentEp = e.progress ?: 0,
                status = e.status?.let { STATUS_WORDS[it] } ?: "planning",
                score = e.score?.takeIf { it > 0 }?.let { Math.round(it).toInt() },
                notes = e.notes.orEmpty(),
                lastModified = stamp,
                updatedAt = stamp,
            )
        }
        return SyncResult(entries, null)
    }

    /**
     * Fetches one anime without a token and flattens the query's nested data into MediaDetails.
     * Returns null when the response holds no Media.
     */
    suspend fun fetchMediaDetails(id: Int): MediaDetails? {
        val media = apollo.query(GetMediaDetailsQuery(id)).send().data?.Media ?: return null
        val card = media.animeCardFields
        // Null lists become empty and null items are skipped, so MediaDetails never holds a null
        // collection or element.
        return MediaDetails(
            id = card.id,
            title = card.displayTitle,
            titleEnglish = card.title?.english,
            coverUrl = card.coverImage?.large,
            bannerUrl = media.bannerImage,
            episodes = card.episodes,
            format = card.format?.rawValue,
            averageScore = card.averageScore,
            year = card.startDate?.year,
            status = media.status?.rawValue,
            season = media.season?.rawValue,
            duration = media.duration,
            genres = card.genres.orEmpty().filterNotNull(),
            description = media.description.orEmpty(),
            studios = media.studios?.nodes.orEmpty().mapNotNull { it?.name },
            characters = media.characters?.edges.orEmpty().mapNotNull { edge ->
                val node = edge?.node ?: return@mapNotNull null
                // Characters whose edge or node is missing are dropped. Name, role and image stay
                // nullable.
                CharacterCard(node.id, node.name?.full, edge.role?.rawValue, node.image?.large)
            },
            relations = media.relations?.edges.orEmpty().mapNotNull { edge ->
                val node = edge?.node ?: return@mapNotNull null
                // The title falls back the same way as displayTitle: romaji, then English, then
                // "#" plus the id, for example "#42".
                RelationCard(
                    id = node.id,
                    title = node.title?.romaji ?: node.title?.english ?: "#${node.id}",
                    coverUrl = node.coverImage?.large,
                    relationType = edge.relationType?.rawValue,
                    format = node.format?.rawValue,
                )
            },
        )
    }

    /** Anime whose title matches [search]; null when the request fails. */
    suspend fun searchAnime(search: String): List<AnimeCardFields>? {
        // Sent without a token. A missing Page gives null, while a Page with no media gives an
        // empty list.
        val page = apollo.query(SearchAnimeQuery(search)).send().data?.Page ?: return null
        return page.media.orEmpty().mapNotNull { it?.animeCardFields }
    }

    /** Episodes airing between the two times (unix seconds), in time order; null when the request fails. */
    suspend fun airingSchedule(fromSeconds: Long, toSeconds: Long): List<GetAiringScheduleQuery.AiringSchedule>? {
        // The query is built with Int arguments, so both second counts are narrowed with toInt.
        val page = apollo.query(GetAiringScheduleQuery(fromSeconds.toInt(), toSeconds.toInt())).send().data?.Page ?: return null
        return page.airingSchedules.orEmpty().filterNotNull()
    }

    /**
     * Pushes the entry's status, progress, score and notes to the user's AniList list with the
     * stored token. Returns null when it is saved, or why it is not.
     */
    suspend fun saveEntry(entry: AnimeEntry): String? {
        // Saving works only once a login has stored a token. The cast relies on the application
        // object being AnimeApp.
        val token = (context.applicationContext as AnimeApp).tokenStore.token.value ?: return "Not logged in to AniList"
        // The status word is looked up in reverse in STATUS_WORDS, and a word with no AniList
        // counterpart is sent as an explicit null. A missing score goes out as 0.0, which
        // syncUserList reads back as no score.
        val mutation = SaveMediaListEntryMutation(
            mediaId = Optional.present(entry.anilistId),
            status = Optional.present(STATUS_WORDS.entries.firstOrNull { it.value == entry.status }?.key),
            progress = Optional.present(entry.currentEp),
            score = Optional.present(entry.score?.toDouble() ?: 0.0),
            notes = Optional.present(entry.notes),
        )
        // Every variable is Optional.present, so all five fields are always part of the request.
        val response = apollo.mutation(mutation).send(token)
        // A non-null SaveMediaListEntry is the only success signal. Anything else returns
        // errorOf's text.
        return if (response.data?.SaveMediaListEntry != null) null else errorOf(response)
    }

    /**
     * Adds the Authorization header only when a token is given, then runs the call. Calls made
     * without an argument go unauthenticated.
     */
    private suspend fun <D : Operation.Data> ApolloCall<D>.send(token: String? = null): ApolloResponse<D> {
        if (token != null) addHttpHeader("Authorization", "Bearer $token")
        return execute()
    }

    /**
     * Prefers the GraphQL error messages joined with ", " (errors "A" and "B" give "A, B"). If
     * there are none or they are blank, it uses the transport exception's message, and failing
     * both, "no data".
     */
    private fun errorOf(response: ApolloResponse<*>): String =
        response.errors?.joinToString { it.message }?.ifBlank { null }
            ?: response.exception?.message
            ?: "no data"

    companion object {
        /**
         * The custom-scheme address AniList redirects to after login. The same value appears in
         * the authorize URL and in the code exchange.
         */
        const val REDIRECT_URI = "com.belrizo.mangolist://callback"

        /** A setting from the system property mangolist.anilist.NAME, else its default. */
        private fun setting(name: String, default: String): String = System.getProperty("mangolist.anilist.$name", default)

        /** AniList's list statuses and the app's status words. */
        val STATUS_WORDS = mapOf(
            MediaListStatus.CURRENT to "watching",
            MediaListStatus.PLANNING to "planning",
            MediaListStatus.COMPLETED to "completed",
            MediaListStatus.DROPPED to "dropped",
            MediaListStatus.PAUSED to "paused",
            MediaListStatus.REPEATING to "rewatching",
        )
    }
}

/** The title a card shows: romaji, else English, else its id. */
val AnimeCardFields.displayTitle: String get() = title?.romaji ?: title?.english ?: "#$id"

/** The list entry that a card of AniList's data makes before any list fields are known. */
private fun AnimeCardFields.toEntry(): AnimeEntry = AnimeEntry(
    anilistId = id,
    title = displayTitle,
    coverUrl = coverImage?.large,
    format = format?.rawValue,
    year = startDate?.year,
    episodes = episodes,
)
