package com.zalvono.c2.password.core.common

/**
 * The texts of an HTML list's <li> items, in document order.
 */
data class HtmlList(
    val items: List<String>,
)
