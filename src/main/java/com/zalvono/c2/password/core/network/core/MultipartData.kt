package com.zalvono.c2.password.core.network.core

/**
 * Marks a class as a multipart request body.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MultipartData
