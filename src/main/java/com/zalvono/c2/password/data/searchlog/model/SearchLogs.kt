/*
 * Serializable wrapper that kotlinx.serialization can encode and decode, holding search log
 * entries as strings.
 */
package com.zalvono.c2.password.data.searchlog.model

import kotlinx.serialization.Serializable

@Serializable
class SearchLogs(
    val logs: List<String>
)
