/*
 * JSON body with an optional color and name, both null by default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class PutPlusSharedTagByIdv1Body(
    @Json(name="color")
    val color: TagColorEnum? = null,
    @Json(name="name")
    val name: SharedTagName? = null,
) {
    companion object
}
