package com.belrizo.mangolist.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The AniList access token and its user, kept in the app's private preferences.
 */
class TokenStore(context: Context) {
    private val prefs = context.getSharedPreferences("anilist_auth", Context.MODE_PRIVATE)
    private val tokenFlow = MutableStateFlow(prefs.getString(KEY_TOKEN, null))

    /** The stored token, or null while nobody is logged in; screens observe it. */
    val token: StateFlow<String?> = tokenFlow
    val userId: Int get() = prefs.getInt(KEY_USER_ID, 0)
    val name: String? get() = prefs.getString(KEY_NAME, null)

    fun saveToken(token: String, userId: Int, name: String?) {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putInt(KEY_USER_ID, userId)
            .putString(KEY_NAME, name)
            .commit()
        tokenFlow.value = token
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_USER_ID = "user_id"
        const val KEY_NAME = "name"
    }
}
