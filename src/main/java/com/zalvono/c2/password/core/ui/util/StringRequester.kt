/*
 * Lets a composable ask for a string by id and get it back later through a flow. Calling request
 * stores the id in saved state and runs onRequest, which rebuilds the requester with that id.
 * provide then emits into the new requester, and listen delivers values only when its id matches.
 */
package com.zalvono.c2.password.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

class StringRequester(
    internal val requestId: String?,
    private val onRequest: (String) -> Unit
) {

    /**
     * A replay of one lets a listener that starts after provide still get the last value.
     */
    private val result = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 0)

    fun request(id: String) = onRequest(id)

    fun provide(value: String) {
        if (requestId != null) {
            result.tryEmit(value)
        }
    }

    suspend fun listen(id: String, block: (String) -> Unit) {
        // The filter tests the fixed requestId, not each value, so it passes every value or none.
        result.filter { requestId == id }.collect { block(it) }
    }
}

val LocalStringRequester: ProvidableCompositionLocal<StringRequester> = staticCompositionLocalOf {
    error("No StringRequester provided")
}

@Composable
fun rememberStringRequester(
    onRequest: () -> Unit
): StringRequester {
    val state = rememberSaveable { mutableStateOf<String?>(null) }
    return remember(state.value) {
        StringRequester(state.value) {
            state.value = it
            onRequest()
        }
    }
}

@Composable
fun ProvideStringRequester(requester: StringRequester, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalStringRequester provides requester) { content() }
}
