/*
 * Class-level marker that MultipartDataConverterFactory checks before building a multipart form
 * body from an instance.
 */
package com.zalvono.c2.password.core.network.password

@Target(AnnotationTarget.CLASS)
annotation class MultipartData
