package com.zalvono.c2.password.core.ui.util

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.s

@Composable
fun Int.with(vararg values: Pair<String, String>): String {
    return this.s.with(*values)
}

/**
 * Replaces each ${key} with its value and leaves unknown keys as written, e.g. "${a}/${b}" with
 * a=1 gives "1/${b}".
 */
fun String.with(vararg values: Pair<String, String>): String {
    val map = mapOf(*values)
    return Regex("\\$\\{(.*?)\\}").replace(this) { result ->
        map[result.groupValues[1]] ?: result.value
    }
}

// The call forms screens also write: with(R.string.x, "key" to value) and text with ("key" to value).
@Composable
@JvmName("withArgs")
fun with(id: Int, vararg values: Pair<String, String>): String = id.with(*values)

infix fun String.with(value: Pair<String, String>): String = this.with(*arrayOf(value))
