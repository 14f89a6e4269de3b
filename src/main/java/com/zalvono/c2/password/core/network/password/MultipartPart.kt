/*
 * Marks a property getter whose value the converter factory adds as form parts under this name.
 */
package com.zalvono.c2.password.core.network.password

@Target(AnnotationTarget.PROPERTY_GETTER)
annotation class MultipartPart(val name: String)
