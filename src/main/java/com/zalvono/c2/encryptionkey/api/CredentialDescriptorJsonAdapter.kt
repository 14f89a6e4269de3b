/*
 * Reads and writes CredentialDescriptor as a JSON object with the keys id, transports and type,
 * all nullable. fromJson records in a bitmask which keys appeared. When all three appeared it
 * calls the plain constructor; otherwise it reflectively calls the defaults constructor so that
 * the data class fills in the missing ones. That reflective constructor is looked up once and
 * cached in constructorRef.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredentialDescriptorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CredentialDescriptor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "transports", "type")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "id")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "transports")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Volatile, so a constructor found by one thread becomes visible to the others; a race between
     * threads can only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CredentialDescriptor>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(CredentialDescriptor)"

    public override fun fromJson(reader: JsonReader): CredentialDescriptor {
        var id: List<Long>? = null
        var transports: List<String>? = null
        var type: String? = null
        // Each bit is cleared when the matching property is present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared even when the value is JSON null, which marks the key as
                    // present, so the null is passed on rather than the default.
                    id = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    transports = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value has bits 0 to 2 cleared and the rest set, meaning all three keys were
        // present. With only type present, mask0 is 0xfffffffb and the else branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            CredentialDescriptor(
                id = id,
                transports = transports,
                type = type
            )
        } else {
            // The looked-up signature is the three properties plus an int mask and a marker. Each
            // bit still set in mask0 makes that argument take its default, so a missing id comes
            // out as null.
            val localConstructor: Constructor<CredentialDescriptor> =
                this.constructorRef ?:
                    CredentialDescriptor::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id,
                transports,
                type,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CredentialDescriptor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableListOfLongAdapter.toJson(writer, value_.id)
        writer.name("transports")
        nullableListOfStringAdapter.toJson(writer, value_.transports)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
