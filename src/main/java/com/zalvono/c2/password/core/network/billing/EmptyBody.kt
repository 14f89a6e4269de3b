/*
 * Has no properties; billing calls use it where no fields are sent or read.
 */
package com.zalvono.c2.password.core.network.billing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyBody
