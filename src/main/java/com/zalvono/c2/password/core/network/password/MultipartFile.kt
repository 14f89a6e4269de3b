/*
 * Pairs a part body with an optional filename that the converter factory passes along with the
 * part.
 */
package com.zalvono.c2.password.core.network.password

import okhttp3.RequestBody

data class MultipartFile(
    val filename: String?,
    val data: RequestBody
)
