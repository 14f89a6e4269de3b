/*
 * Lets properties with the ConvertFromNull qualifier read a JSON null as false, an empty string or
 * list, an UNSPECIFIED enum constant or a no-argument field data object. The factory builds an
 * adapter only for a qualified type whose raw class it lists, and pairs that class with Moshi's
 * adapter for the unqualified type. Non-null input and all writing go straight to that delegate.
 */
package com.zalvono.c2.password.core.model.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.model.cipher.data.field.EmailServer
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import java.lang.reflect.Type

// Reads a JSON null as the default value of the supported types.
class ConvertFromNullAdapter<T>(
    private val rawType: Class<T>,
    private val delegate: JsonAdapter<T>,
) : JsonAdapter<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): T? {
        if (reader.peek() != JsonReader.Token.NULL) {
            return delegate.fromJson(reader)
        }

        // Consumes the null so the reader moves past it; returning without this would leave the
        // token for the next read.
        reader.nextNull<Unit>()
        // Compares the exact raw class the factory passed in; for example, a String property that
        // reads null yields the empty string.
        val convertedValue = when (rawType) {
            Boolean::class.java -> false
            String::class.java -> ""
            List::class.java -> emptyList<Any?>()
            Gender::class.java -> Gender.UNSPECIFIED
            BooleanOption::class.java -> BooleanOption.UNSPECIFIED
            EmailServer::class.java -> EmailServer()
            AddressData::class.java -> AddressData()
            AttachmentData::class.java -> AttachmentData()
            AttachmentV2Data::class.java -> AttachmentV2Data()
            else -> null
        }

        // With T erased, the cast does no real check; the else branch hands back null.
        return convertedValue as? T
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }

    companion object {
        val factory = object : JsonAdapter.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Returning null tells Moshi this factory does not apply, so it moves on to the
                // next one.
                if (annotations.none { it is ConvertFromNull }) {
                    return null
                }

                // The raw type drops generic arguments, so List<String> and List<AttachmentData>
                // both match List.
                val adapter = when (val rawType = type.rawType) {
                    // moshi.adapter(type) asks with no qualifiers, so this factory returns null
                    // for that lookup instead of wrapping itself again.
                    Boolean::class.java -> ConvertFromNullAdapter(rawType as Class<Boolean>, moshi.adapter<Boolean>(type))
                    String::class.java -> ConvertFromNullAdapter(rawType as Class<String>, moshi.adapter<String>(type))
                    List::class.java -> ConvertFromNullAdapter(rawType as Class<List<*>>, moshi.adapter<List<*>>(type))
                    Gender::class.java -> ConvertFromNullAdapter(rawType as Class<Gender>, moshi.adapter<Gender>(type))
                    BooleanOption::class.java -> ConvertFromNullAdapter(rawType as Class<BooleanOption>, moshi.adapter<BooleanOption>(type))
                    EmailServer::class.java -> ConvertFromNullAdapter(rawType as Class<EmailServer>, moshi.adapter<EmailServer>(type))
                    AddressData::class.java -> ConvertFromNullAdapter(rawType as Class<AddressData>, moshi.adapter<AddressData>(type))
                    AttachmentData::class.java -> ConvertFromNullAdapter(rawType as Class<AttachmentData>, moshi.adapter<AttachmentData>(type))
                    AttachmentV2Data::class.java -> ConvertFromNullAdapter(rawType as Class<AttachmentV2Data>, moshi.adapter<AttachmentV2Data>(type))
                    else -> null
                }
                return adapter
            }
        }
    }
}
