/*
 * Wraps captured screen states, a coroutine scope and the DAO as a (Boolean) -> Unit, forwarding
 * every call to onTiersBooleanChanged.
 */
package com.belrizo.mangolist.ui.screens

import androidx.compose.runtime.MutableState
import com.belrizo.mangolist.data.local.AnimeDao
import kotlinx.coroutines.CoroutineScope

class TiersScreenBooleanCallback(
    private val scope: CoroutineScope,
    private val sheetOpen: MutableState<Any?>,
    private val selectedEntry: MutableState<Any?>,
    private val isLoading: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val dao: AnimeDao,
    private val tierEditing: MutableState<Any?>,
    private val pendingTier: MutableState<Any?>,
    private val busy: MutableState<Any?>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Arguments go positionally with value last; the seven states share the type
        // MutableState<Any?>, so a swapped order would still compile.
        onTiersBooleanChanged(
            scope,
            sheetOpen,
            selectedEntry,
            isLoading,
            errorMessage,
            dao,
            tierEditing,
            pendingTier,
            busy,
            value,
        )
    }
}
