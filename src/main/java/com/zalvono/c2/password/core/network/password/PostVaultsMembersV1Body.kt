package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for adding vault members.
 *
 * @param members Members to add to the vault.
 */
@JsonClass(generateAdapter = true)
data class PostVaultsMembersV1Body(
    @Json(name = "members")
    val members: List<PostVaultsMembersV1BodyMember>,
) {
    /**
     * Empty companion object; it gives a receiver for companion extension functions.
     */
    companion object
}
