/*
 * Marks a property so Moshi reads a JSON null into a fixed default value.
 */
package com.zalvono.c2.password.core.model.moshi

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConvertFromNull
