/*
 * Lets properties with the ConvertToNull qualifier drop values that carry no content when
 * serialized. The factory wraps Moshi's adapter for the unqualified type only for the raw classes
 * it lists. toJson then chooses by the runtime value: it writes null for false, blank strings,
 * empty lists, UNSPECIFIED enums and blank address or email-server data, and otherwise defers to
 * the delegate. Reading passes through untouched.
 */
package com.zalvono.c2.password.core.model.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.model.cipher.data.field.EmailServer
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import java.lang.reflect.Type

// Writes empty, blank or unspecified values of the supported types as a JSON null.
class ConvertToNullAdapter<T>(
    private val delegate: JsonAdapter<T>,
) : JsonAdapter<T>() {

    /**
     * An incoming JSON null is left to the delegate.
     */
    override fun fromJson(reader: JsonReader): T? {
        return delegate.fromJson(reader)
    }

    /**
     * With Moshi's default writer settings, a null inside an object also drops the property name,
     * so the field is left out of the output.
     */
    override fun toJson(writer: JsonWriter, value: T?) {
        // The branch is chosen by the runtime value, so a null value goes to the else branch and
        // the delegate writes it; true is written as true and false as null.
        when (value) {
            is Boolean -> if (value) writer.value(value) else writer.nullValue()
            is String -> if (value.isBlank()) writer.nullValue() else writer.value(value)
            is List<*> -> if (value.isEmpty()) writer.nullValue() else delegate.toJson(writer, value)
            is AddressData -> if (value.isBlank()) writer.nullValue() else delegate.toJson(writer, value)
            is Gender -> if (value == Gender.UNSPECIFIED) writer.nullValue() else delegate.toJson(writer, value)
            is BooleanOption -> if (value == BooleanOption.UNSPECIFIED) {
                writer.nullValue()
            } else {
                delegate.toJson(writer, value)
            }

            is EmailServer -> if (value.isBlank()) {
                writer.nullValue()
            } else {
                delegate.toJson(writer, value)
            }

            else -> delegate.toJson(writer, value)
        }
    }

    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (annotations.none { it is ConvertToNull }) {
                    return null
                }

                // No raw class is stored because toJson checks the value itself; AttachmentData
                // has no case here.
                val adapter = when (type.rawType) {
                    Boolean::class.java -> ConvertToNullAdapter(moshi.adapter<Boolean>(type))
                    String::class.java -> ConvertToNullAdapter(moshi.adapter<String>(type))
                    List::class.java -> ConvertToNullAdapter(moshi.adapter<List<*>>(type))
                    AddressData::class.java -> ConvertToNullAdapter(moshi.adapter<AddressData>(type))
                    Gender::class.java -> ConvertToNullAdapter(moshi.adapter<Gender>(type))
                    BooleanOption::class.java -> ConvertToNullAdapter(moshi.adapter<BooleanOption>(type))
                    EmailServer::class.java -> ConvertToNullAdapter(moshi.adapter<EmailServer>(type))
                    else -> null
                }
                return adapter
            }
        }
    }
}
