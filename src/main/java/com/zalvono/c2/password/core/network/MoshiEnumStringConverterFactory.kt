/*
 * Gives Retrofit its string conversion for enum parameter types by reading the @Json annotation on
 * the matching enum constant. Other types get the default factory result.
 */
package com.zalvono.c2.password.core.network

import com.squareup.moshi.Json
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts enum values used as request parameters to the name given in their @Json annotation.
 */
object MoshiEnumStringConverterFactory : Converter.Factory() {
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // The default Converter.Factory returns null here, which makes Retrofit try the next
        // factory.
        return if (type is Class<*> && type.isEnum) {
            EnumConverter
        } else super.stringConverter(type, annotations, retrofit)
    }

    private object EnumConverter : Converter<Enum<*>, String> {
        override fun convert(value: Enum<*>): String? {
            // Each enum constant is a public static field with the constant's name, so getField
            // reaches its annotations. A constant without @Json converts to null.
            return value.javaClass.getField(value.name).getAnnotation(Json::class.java)?.name
        }
    }
}
