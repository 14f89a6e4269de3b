/*
 * Converts a JSON object with optional icon, id and name keys to and from RelyingPartyEntity.
 * Reading records in mask0 which of the three keys appeared. If all appeared, the data class
 * constructor is called directly. Otherwise, the synthetic defaults constructor is looked up once,
 * cached in constructorRef and invoked with the mask. Writing emits the three keys in a fixed
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelyingPartyEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelyingPartyEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<RelyingPartyEntity>? = null

    override fun toString(): String {
        // 40 is the exact result length: 21 characters of prefix, 18 of the class name and 1
        // parenthesis.
        return (StringBuilder(40).append("GeneratedJsonAdapter(").append("RelyingPartyEntity").append(')').toString())
    }

    override fun fromJson(reader: JsonReader): RelyingPartyEntity {
        var icon: String? = null
        var id: String? = null
        var name: String? = null
        // Bit 0 stands for icon, bit 1 for id and bit 2 for name; each is cleared when its key is
        // read, even if the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skipping the whole value keeps the reader on the next key, so unknown keys
                    // are ignored rather than failing the read.
                    reader.skipValue()
                }
                0 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. For example, {"id":"x"} clears only bit 1,
        // giving 0xfffffffd, so the reflective path fills icon and name from their null defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RelyingPartyEntity(
                icon = icon,
                id = id,
                name = name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RelyingPartyEntity> = this.constructorRef ?:
                RelyingPartyEntity::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { this.constructorRef = it }
            // mask0 tells the synthetic constructor which of the three arguments to replace with
            // defaults, and the trailing null fills its marker parameter.
            return localConstructor.newInstance(
                icon,
                id,
                name,
                mask0,
                null
            )
        }
    }

    /**
     * Null entities are rejected instead of written as JSON null; each field's key is written even
     * when its value is null, subject to the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: RelyingPartyEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
