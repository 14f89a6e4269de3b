package com.zalvono.c2.password.core.network.core

/**
 * Marks a property getter as a multipart part with the given [name].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY_GETTER)
annotation class MultipartPart(val name: String)
