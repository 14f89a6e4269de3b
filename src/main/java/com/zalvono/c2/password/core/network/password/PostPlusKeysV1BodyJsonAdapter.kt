/*
 * Converts PostPlusKeysV1Body to and from a JSON object whose only key, plus_keys, holds an array.
 * Each element is handled by a List<PlusKeyMigrationModel> adapter that Moshi builds from a
 * parameterized type. This class only frames the object, skips unknown keys and checks that
 * plus_keys is present and not null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PostPlusKeysV1Body(
 *   val plusKeys: kotlin.collections.List<com.zalvono.c2.password.core.network.password.PlusKeyMigrationModel>
 * )
 * ```
 */
class PostPlusKeysV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostPlusKeysV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plus_keys")

    /**
     * A parameterized type is needed because List::class.java alone carries no element type; with
     * it, Moshi resolves each element through the PlusKeyMigrationModel adapter.
     */
    private val listOfPlusKeyMigrationModelAdapter: JsonAdapter<List<PlusKeyMigrationModel>> =
        moshi.adapter<List<PlusKeyMigrationModel>>(Types.newParameterizedType(List::class.java,
            PlusKeyMigrationModel::class.java), emptySet(), "plusKeys")
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("PostPlusKeysV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): PostPlusKeysV1Body {
        var plusKeys: List<PlusKeyMigrationModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and yields an empty list; only a null value or an
                    // absent key fails.
                    plusKeys = listOfPlusKeyMigrationModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("plusKeys", "plus_keys", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostPlusKeysV1Body(
            plusKeys = plusKeys ?: throw Util.missingProperty("plusKeys", "plus_keys", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostPlusKeysV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("plus_keys")
        listOfPlusKeyMigrationModelAdapter.toJson(writer, value_.plusKeys)

        writer.endObject()
    }
}
