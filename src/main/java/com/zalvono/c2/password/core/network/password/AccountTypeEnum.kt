/*
 * Account kinds SYNO and C2, read from and written as the JSON strings "syno" and "c2".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountTypeEnum {
    @Json(name = "syno")
    SYNO,
    @Json(name = "c2")
    C2,
    ;

    companion object
}
