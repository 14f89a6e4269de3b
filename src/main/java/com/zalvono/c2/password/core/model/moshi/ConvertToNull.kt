/*
 * Marks a property so Moshi writes empty or unspecified values as JSON null.
 */
package com.zalvono.c2.password.core.model.moshi

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConvertToNull
