package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonClass

/**
 *
 *
 * @param members　vault成員資訊
 */

@JsonClass(generateAdapter = true)
data class PostTenantVaultsMembersV1Body (

    /* vault成員資訊 */
    val members: kotlin.collections.List<PostTenantVaultsMembersV1BodyMember>

)
