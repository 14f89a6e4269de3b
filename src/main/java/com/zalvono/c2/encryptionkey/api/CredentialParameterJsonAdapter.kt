/*
 * Maps CredentialParameter to and from a JSON object with the keys alg and type, both nullable.
 * fromJson records the keys it sees in a bitmask. It uses the direct constructor only when both
 * keys appeared, and otherwise uses the cached reflective defaults constructor.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredentialParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CredentialParameter>() {
    /**
     * The position in this list is the index that selectName returns: alg is 0 and type is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alg", "type")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "alg")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<CredentialParameter>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(CredentialParameter)"

    public override fun fromJson(reader: JsonReader): CredentialParameter {
        var alg: Long? = null
        var type: String? = null
        // Each bit is cleared when the matching property is present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // alg is read as a boxed Long, so a JSON null yields null but still clears bit
                    // 0.
                    alg = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, meaning both keys were present. With only alg
        // present, mask0 is 0xfffffffd and the reflective path runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            CredentialParameter(
                alg = alg,
                type = type
            )
        } else {
            val localConstructor: Constructor<CredentialParameter> =
                this.constructorRef ?:
                    CredentialParameter::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                alg,
                type,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CredentialParameter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written in a fixed order, and the writer's own settings decide how a null
        // value is emitted.
        writer.name("alg")
        nullableLongAdapter.toJson(writer, value_.alg)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
