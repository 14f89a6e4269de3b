/*
 * Reads and writes InternalServerError as a JSON object with an optional, nullable message field.
 * fromJson uses a bit mask to note whether message was seen: if it was, the constructor is called
 * directly; if not, the synthetic default-argument constructor is found by reflection, cached, and
 * given the mask so that message takes its default. toJson always writes message, even when it is
 * null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InternalServerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<InternalServerError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("InternalServerError").append(')')
    }

    override fun fromJson(reader: JsonReader): InternalServerError {
        var message: String? = null
        // Starts with all bits set; bit 0 stands for message.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that the key was present even when its value was
                    // null, so {"message":null} leaves 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            InternalServerError(
                    message = message
            )
        } else {
            // Fall back to the synthetic defaults constructor when "message" was absent
            val localConstructor = this.constructorRef
                    ?: InternalServerError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Passes message, the mask (-1 here, with bit 0 asking for the default), and null for
            // the marker parameter.
            localConstructor.newInstance(
                    message,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InternalServerError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Filled on first need; volatile so that other threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InternalServerError>? = null
}
