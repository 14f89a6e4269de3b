/*
 * Moshi-generated model of a one-way share, where the from domains are shared with the to domains.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DirectedSharedList(
    override val from: List<String>,
    override val to: List<String>
) : SharedCredentialsInfo
