/*
 * Reads and writes PostMakeDeviceCredentialForC2KeyV1Response as JSON through Moshi. fromJson
 * records in a bit mask whether id appeared. If it did, the plain constructor is called. Otherwise
 * fromJson uses the reflective defaults constructor, cached in constructorRef, so the declared
 * default applies.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PostMakeDeviceCredentialForC2KeyV1ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostMakeDeviceCredentialForC2KeyV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Volatile, so a constructor found by one thread is seen by others; if two threads miss at
     * once, each looks it up and the last write is kept.
     */
    @Volatile
    private var constructorRef:
            Constructor<PostMakeDeviceCredentialForC2KeyV1Response>? = null

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("PostMakeDeviceCredentialForC2KeyV1Response").append(')')
    }

    override fun fromJson(reader: JsonReader): PostMakeDeviceCredentialForC2KeyV1Response {
        var id: String? = null
        // All bits start set. Bit 0 stands for id and is cleared once the key is read, even when
        // its value is null. A set bit tells the defaults constructor to use the declared default.
        var mask_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask_ = mask_ and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":null} clears bit 0, giving -2 (0xfffffffe) and the direct path with id =
        // null; {} leaves -1 and takes the reflective path.
        if (mask_ == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            
            return PostMakeDeviceCredentialForC2KeyV1Response(
                id = id
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                    PostMakeDeviceCredentialForC2KeyV1Response::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Arguments follow the defaults constructor signature: the id value, the mask, then
            // null for the marker parameter.
            return localConstructor.newInstance(
                id, mask_, null)
        }
    }

    /**
     * id is passed to the nullable adapter even when null; whether the key then appears depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostMakeDeviceCredentialForC2KeyV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
