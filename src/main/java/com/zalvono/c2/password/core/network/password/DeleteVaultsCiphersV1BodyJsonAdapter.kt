/*
 * Converts DeleteVaultsCiphersV1Body to and from a JSON object with the keys "hashes" and "ids".
 * fromJson reads the object once and uses a bit mask to track whether "hashes" appeared. It then
 * builds the model either with the primary constructor or with a default-arguments constructor
 * found by reflection and cached. toJson writes both keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteVaultsCiphersV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteVaultsCiphersV1Body>() {
    /**
     * selectName returns the index in this list: 0 for "hashes", 1 for "ids", -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hashes", "ids")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hashes")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<DeleteVaultsCiphersV1Body>? = null

    /**
     * 47 is the exact length of "GeneratedJsonAdapter(DeleteVaultsCiphersV1Body)": 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeleteVaultsCiphersV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteVaultsCiphersV1Body {
        var hashes: List<String>? = null
        var ids: List<String>? = null
        // All bits start set, and bit 0 stands for "hashes". Reading that key clears the bit, even
        // when its value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hashes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // ids may not be JSON null here; if the key is absent, the check after the
                    // loop throws instead.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
                        "ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used.
        if (mask == 0xfffffffe.toInt()) {
            return DeleteVaultsCiphersV1Body(
                hashes = hashes,
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
            )
        }
        // Otherwise go through the synthetic constructor so missing properties get their defaults.
        val localConstructor: Constructor<DeleteVaultsCiphersV1Body> =
            this.constructorRef ?: DeleteVaultsCiphersV1Body::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in mask makes this constructor use the declared default. When "hashes" is
        // absent the mask stays -1, so the null hashes passed here is replaced by that default.
        return localConstructor.newInstance(
            hashes,
            ids ?: throw Util.missingProperty("ids", "ids", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteVaultsCiphersV1Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashes")
        nullableListOfStringAdapter.toJson(writer, value.hashes)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
