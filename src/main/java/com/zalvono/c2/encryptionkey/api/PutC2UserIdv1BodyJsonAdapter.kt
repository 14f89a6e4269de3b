/*
 * Reads and writes PutC2UserIdv1Body as JSON through Moshi, mapping updatedArray to the key
 * updated_array. fromJson walks the object's keys, decodes the list when its key appears, skips
 * every other key, and records in a bitmask whether the key was seen. A seen key leads to the
 * primary constructor, and an absent one to a default-argument constructor found by reflection and
 * cached. toJson always names the key and refuses a null body.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutC2UserIdv1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PutC2UserIdv1Body>() {
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PutC2UserIdv1Body").append(')')
        }

    /**
     * The position in this table is the index selectName returns in fromJson, so 0 stands for
     * updated_array.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updated_array")

    private val nullableListOfUpdateC2UserAccountIdArgsAdapter:
            JsonAdapter<List<UpdateC2UserAccountIdArgs>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            UpdateC2UserAccountIdArgs::class.java),
            emptySet(), "updatedArray")

    @Volatile
    private var constructorRef: Constructor<PutC2UserIdv1Body>? = null

    override fun fromJson(reader: JsonReader): PutC2UserIdv1Body {
        var updatedArray: List<UpdateC2UserAccountIdArgs>? = null
        // Every bit starts set, meaning "use the default"; reading the key clears bit 0, so a
        // present key yields -2 and an absent one leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updatedArray = nullableListOfUpdateC2UserAccountIdArgsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null also clears the bit, so it comes here too and gives a null list.
        return if (mask0 == 0xfffffffe.toInt()) {
            PutC2UserIdv1Body(
                updatedArray = updatedArray
            )
        } else {
            val localConstructor: Constructor<PutC2UserIdv1Body> =
                this.constructorRef ?: PutC2UserIdv1Body::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            localConstructor.newInstance(
                updatedArray,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutC2UserIdv1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated_array")
        nullableListOfUpdateC2UserAccountIdArgsAdapter.toJson(writer, value_.updatedArray)
        writer.endObject()
    }
}
