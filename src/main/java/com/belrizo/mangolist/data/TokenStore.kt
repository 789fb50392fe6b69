/*
 * Persists the AniList login in private SharedPreferences and mirrors the token in a StateFlow so
 * the UI reacts to login. newLoginState and takeLoginState pair up around one browser login: the
 * first stores a random state and the second accepts the matching one.
 */
package com.belrizo.mangolist.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * The AniList access token and its user, kept in the app's private preferences.
 */
class TokenStore(context: Context) {
    private val prefs = context.getSharedPreferences("anilist_auth", Context.MODE_PRIVATE)
    /**
     * Seeded from preferences, so a stored token is visible straight after a restart.
     */
    private val tokenFlow = MutableStateFlow(prefs.getString(KEY_TOKEN, null))

    /** The stored token, or null while nobody is logged in; screens observe it. */
    val token: StateFlow<String?> = tokenFlow
    /**
     * 0 when no user has been stored.
     */
    val userId: Int get() = prefs.getInt(KEY_USER_ID, 0)
    val name: String? get() = prefs.getString(KEY_NAME, null)

    fun saveToken(token: String, userId: Int, name: String?) {
        // commit writes synchronously before the flow updates, so anything reacting to the new
        // token already reads the stored userId and name.
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putInt(KEY_USER_ID, userId)
            .putString(KEY_NAME, name)
            .commit()
        tokenFlow.value = token
    }

    /** A random state for a login that the app starts; AniList hands it back with the redirect. */
    fun newLoginState(): String =
        UUID.randomUUID().toString().also { prefs.edit().putString(KEY_LOGIN_STATE, it).commit() }

    /** True, once, for the state of the login the app started; any other redirect is not this login's. */
    fun takeLoginState(state: String?): Boolean {
        if (state == null || state != prefs.getString(KEY_LOGIN_STATE, null)) return false
        // The state is removed only on a match. A stray redirect with another state therefore
        // leaves the pending login able to finish.
        prefs.edit().remove(KEY_LOGIN_STATE).commit()
        return true
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_USER_ID = "user_id"
        const val KEY_NAME = "name"
        const val KEY_LOGIN_STATE = "login_state"
    }
}
