package com.zalvono.c2.password.core.common

import android.content.Context
import android.text.format.Formatter

fun String.with(vararg values: Pair<String, String>): String {
    val interpolationMap = linkedMapOf(*values)
    // The match is non-greedy, so "${a}-${b}" yields two names; names absent from the map stay as
    // written.
    return this.replace("\\$\\{(.*?)\\}".toRegex()) { matchResult ->
        interpolationMap[matchResult.groupValues[1]] ?: matchResult.value
    }
}

/**
 * The infix form for one value, as in `template with ("name" to name)`.
 */
infix fun String.with(value: Pair<String, String>): String = this.with(*arrayOf(value))

fun allBlank(vararg strings: String): Boolean = strings.all { it.isBlank() }

fun String.filterDigits() = buildString {
    for (char in this@filterDigits) {
        if (char.isDigit()) {
            append(char)
        }
    }
}

fun Context.formatBytes(bytes: Long): String {
    return Formatter.formatFileSize(this, bytes)
}

fun Context.formatDownloadProgress(downloaded: Long, total: Long): String {
    return StringBuilder().apply {
        append(formatBytes(downloaded))
        append(" / ")
        append(formatBytes(total))
    }.toString()
}

/**
 * This method transforms "email@domain.com" to "email" and the regular names will keep the same
 */
fun String.toAccount(): String {
    // split always returns at least one element, so first() cannot fail; "a@b@c" gives "a".
    return runCatching { split("@").first() }.getOrElse { this }
}
