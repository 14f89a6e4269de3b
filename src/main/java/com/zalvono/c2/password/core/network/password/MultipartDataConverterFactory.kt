/*
 * Retrofit converter factory that turns a request object whose class carries MultipartData into a
 * multipart/form-data body. It reads the object through its public getters annotated with
 * MultipartPart and uses each annotation's name as the part name. For each value,
 * getConvertFunction decides how to build the part body: a MultipartFile supplies its own body and
 * filename, a String becomes text/plain, and any other type goes through whichever Retrofit
 * request body converter handles it. Null values and null list elements add no part.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.rawType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object MultipartDataConverterFactory : Converter.Factory() {
    private fun getConvertFunction(
        type: Type,
        retrofit: Retrofit
    ): (Any?) -> Pair<String?, RequestBody?> {
        // Each branch returns a function that gives a (filename, body) pair. A null body means the
        // caller adds no part.
        return if (type.rawType == MultipartFile::class.java) {
            val convert = { data: Any? ->
                val file = data as? MultipartFile
                Pair(file?.filename, file?.data)
            }

            convert
        } else if (type.rawType == String::class.java) {
            val convert = { data: Any? ->
                val str = data as? String
                val reqBody = str?.toRequestBody("text/plain".toMediaType())
                Pair(null, reqBody)
            }
            convert
        } else {
            // This lookup runs again for every getter on every conversion. It passes no
            // annotations, so Retrofit picks the first registered factory that accepts the type.
            val converter = retrofit.requestBodyConverter<Any>(
                type,
                arrayOf(),
                arrayOf()
            ) as Converter<Any, RequestBody>
            val convert = { data: Any? ->
                val reqBody = data?.let { converter.convert(it) }
                Pair(null, reqBody)
            }
            convert
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returning null lets Retrofit fall through to the next factory for types without the
        // annotation.
        if (!type.rawType.isAnnotationPresent(MultipartData::class.java)) return null

        return Converter<Any, RequestBody> { payload ->
            MultipartBody.Builder().apply {
                // getDeclaredAnnotation is called on each public method, so the annotation must
                // sit on the getter itself, which matches MultipartPart's PROPERTY_GETTER target.
                type.rawType.methods.forEach { method ->
                    val annotation = method.getDeclaredAnnotation(MultipartPart::class.java)
                        ?: return@forEach
                    val name = annotation.name
                    // For a List getter the element type is converted, so a List<String> yields
                    // text/plain parts.
                    val fieldType =
                        if (method.returnType == List::class.java) (method.genericReturnType as ParameterizedType).actualTypeArguments[0] else method.returnType
                    val convertFunc = getConvertFunction(fieldType, retrofit)
                    val value = method.invoke(payload)
                    // Each list element becomes its own part under the same name. Example: a
                    // getter named tag returning ["a","b"] adds two parts, both named tag. A null
                    // list adds none.
                    val valueList =
                        if (method.returnType == List::class.java) value as? List<Any?> else listOf(
                            value
                        )
                    valueList?.forEach {
                        val (filename, reqBody) = convertFunc(it)
                        if (reqBody != null) addFormDataPart(name, filename, reqBody)
                    }
                }
                // If no part was added, OkHttp's build() throws, because a multipart body needs at
                // least one part.
                setType(MultipartBody.FORM)
            }.build()
        }
    }
}
