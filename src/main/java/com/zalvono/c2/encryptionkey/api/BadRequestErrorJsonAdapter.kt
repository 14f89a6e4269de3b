/*
 * Reads and writes BadRequestError as a JSON object with one optional "message" key. A one-bit
 * mask chooses between the primary constructor and a cached defaults constructor.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadRequestErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BadRequestError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<BadRequestError>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BadRequestError").append(')') }

    override fun fromJson(reader: JsonReader): BadRequestError = reader.run {
        var message: String? = null
        // Bit 0 is cleared when "message" is read, even if its value is null.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // -2 means bit 0 was cleared. For {} the mask stays -1, so the defaults constructor runs
        // and message takes its declared default.
        if (mask == -2) {
            BadRequestError(
                message = message,
            )
        } else {
            // The constructor is looked up once by its signature (String, int mask, marker) and
            // kept in constructorRef for later reads.
            val localConstructor = constructorRef ?: BadRequestError::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            localConstructor.newInstance(
                message,
                mask,
                null
            )
        }
    }

    /**
     * "message" is written even when its value is null, but a null BadRequestError itself is
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value_: BadRequestError?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        endObject()
    }
}
