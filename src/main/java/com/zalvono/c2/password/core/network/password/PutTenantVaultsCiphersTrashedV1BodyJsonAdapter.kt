/*
 * Converts PutTenantVaultsCiphersTrashedV1Body to and from a JSON object with the keys
 * cipher_last_modified_at_list, ids and trashed. Reading makes a single pass over the keys and
 * hands each value to one of three delegate adapters. A bit mask records whether the list key
 * appeared, which decides between the primary constructor and a cached reflective default-argument
 * constructor. Writing emits all three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PutTenantVaultsCiphersTrashedV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutTenantVaultsCiphersTrashedV1Body>() {
    /**
     * The key order sets the index that selectName returns: 0 for the list, 1 for ids, 2 for
     * trashed, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cipher_last_modified_at_list",
        "ids",
        "trashed")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "cipherLastModifiedAtList")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "trashed")

    /**
     * A capacity of 57 is the exact length: a 21-character prefix, the 35-character class name and
     * the closing parenthesis.
     */
    public override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("PutTenantVaultsCiphersTrashedV1Body")
            append(')')
        }

    @Volatile
    private var constructorRef: Constructor<PutTenantVaultsCiphersTrashedV1Body>? = null

    public override fun fromJson(reader: JsonReader): PutTenantVaultsCiphersTrashedV1Body {
        var cipherLastModifiedAtList: List<Long>? = null
        var ids: List<String>? = null
        var trashed: Boolean? = null
        // Bit 0 set means the list key has not been seen, so its constructor default should apply.
        // Starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                    // This clears bit 0 even when the value was JSON null, so an explicit null
                    // reaches the object instead of the default. For example, -1 and -2 gives -2.
                    mask0 = mask0 and -2
                }

                1 -> {
                    // A JSON null for ids or trashed fails here at once. A key that is left out
                    // fails only after the whole object has been read.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
                        "ids", reader)
                }

                2 -> {
                    trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed",
                        "trashed", reader)
                }
            }
        }
        reader.endObject()
        // A value of -2 means the list key was present, so all three values come from the JSON and
        // no default is needed.
        if (mask0 == -2) {
            return PutTenantVaultsCiphersTrashedV1Body(
                cipherLastModifiedAtList,
                ids ?: throw Util.missingProperty("ids", "ids", reader),
                trashed ?: throw Util.missingProperty("trashed", "trashed", reader)
            )
        }
        // The default-argument constructor takes the three values, the mask and a marker. This
        // adapter only ever clears bit 0. Example: {"ids":["a"],"trashed":false} leaves mask0 at
        // -1, so the list takes its declared default.
        val localConstructor: Constructor<PutTenantVaultsCiphersTrashedV1Body> = this.constructorRef
            ?: PutTenantVaultsCiphersTrashedV1Body::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it;
                it }
        return localConstructor.newInstance(
            cipherLastModifiedAtList,
            ids ?: throw Util.missingProperty("ids", "ids", reader),
            trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutTenantVaultsCiphersTrashedV1Body?) {
        // Only non-null values are accepted; wrapping the adapter with nullSafe() lets a null body
        // be written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are always written. A null list appears as JSON null or is dropped,
        // depending on the writer's serializeNulls setting.
        writer.name("cipher_last_modified_at_list")
        nullableListOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value_.trashed)
        writer.endObject()
    }
}
