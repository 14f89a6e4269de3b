/*
 * Undirected group: the single shared list serves as both from and to, so every member shares with
 * all.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SharedList(val shared: List<String>) : SharedCredentialsInfo {

    override val from: List<String> get() = shared

    override val to: List<String> get() = shared
}
