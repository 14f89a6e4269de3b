/*
 * Converts between CheckPrefixOptionBatch and JSON, with optional "last_modified_time" and
 * required "prefix" keys. fromJson records in a bitmask whether the defaulted parameter was
 * present. It then calls the normal constructor when it was present, or a cached reflective
 * constructor so that Kotlin applies the default when it was absent. toJson writes both keys in a
 * fixed order and rejects a null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckPrefixOptionBatchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckPrefixOptionBatch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("last_modified_time", "prefix")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lastModifiedTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "prefix")

    /**
     * Caches the reflective constructor once it has been looked up. Concurrent first calls can
     * each look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckPrefixOptionBatch>? = null

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CheckPrefixOptionBatch").append(')')
    }

    public override fun fromJson(reader: JsonReader): CheckPrefixOptionBatch {
        var lastModifiedTime: Long? = null
        var prefix: String? = null
        // Each bit marks a defaulted constructor parameter that is still unset. Starting at -1
        // (all bits set) means "use every default" until a key is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastModifiedTime = nullableLongAdapter.fromJson(reader)
                    // This clears bit 0 even when the JSON value is null, so an explicit null
                    // counts as supplied and is passed as null rather than as the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
                "prefix", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"prefix":"ab","last_modified_time":5} the mask is -2 (0xfffffffe), so the plain
        // constructor is used. With {"prefix":"ab"} it stays -1, so the other branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            CheckPrefixOptionBatch(
                lastModifiedTime = lastModifiedTime,
                prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader)
            )
        } else {
            val localConstructor: Constructor<CheckPrefixOptionBatch> =
                this.constructorRef ?:
                    CheckPrefixOptionBatch::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The synthetic constructor takes the mask and a marker argument. A set bit 0 makes
            // Kotlin substitute the default null for lastModifiedTime.
            localConstructor.newInstance(
                lastModifiedTime,
                prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CheckPrefixOptionBatch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_modified_time")
        nullableLongAdapter.toJson(writer, value_.lastModifiedTime)
        writer.name("prefix")
        stringAdapter.toJson(writer, value_.prefix)
        writer.endObject()
    }
}
