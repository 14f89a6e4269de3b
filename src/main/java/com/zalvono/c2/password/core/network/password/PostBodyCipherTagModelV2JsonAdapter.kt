/*
 * Converts PostBodyCipherTagModelV2 to and from a JSON object with keys color, data and
 * encryption_key_id. fromJson accepts the keys in any order, skips unknown ones and tracks in
 * mask0 whether color appeared. It then builds the model directly or through the cached synthetic
 * defaults constructor. toJson writes the three keys back in table order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostBodyCipherTagModelV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostBodyCipherTagModelV2>() {
    /**
     * selectName returns 0 for color through 2 for encryption_key_id, matching the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "data",
        "encryption_key_id"
    )

    /**
     * Nullable, so an explicit JSON null for color decodes to null instead of failing.
     */
    private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> = moshi.adapter(
        TagColorEnum::class.java,
        emptySet(), "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "data")

    /**
     * Cached on the first use of the defaults path; volatile makes a stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PostBodyCipherTagModelV2>? = null

    /**
     * 46 = 21 prefix characters + 24 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PostBodyCipherTagModelV2").append(')') }

    override fun fromJson(reader: JsonReader): PostBodyCipherTagModelV2 {
        var color: TagColorEnum? = null
        var data: String? = null
        var encryptionKeyId: String? = null
        // Only bit 0x1, for color, is used; it stays set while color is absent, so the synthetic
        // constructor substitutes the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = nullableTagColorEnumAdapter.fromJson(reader)
                    // Cleared even when the value is null, so an explicit null is kept rather than
                    // defaulted.
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    // A present but null data fails here; an absent one fails after endObject with
                    // missingProperty.
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
                2 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("encryptionKeyId",
                                "encryption_key_id", reader)
                }
            }
        }
        reader.endObject()
        // Worked value: -1 with bit 1 cleared is -2, so this branch runs exactly when a color key
        // was read.
        if (mask0 == -2) {
            // All parameters with reflection default values are present.
            return PostBodyCipherTagModelV2(
                color = color,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PostBodyCipherTagModelV2> = this.constructorRef ?:
                    PostBodyCipherTagModelV2::class.java.getDeclaredConstructor(
                        TagColorEnum::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Passes the three properties, then mask0 and a null DefaultConstructorMarker,
            // matching the signature looked up above.
            return localConstructor.newInstance(
                color,
                data ?: throw Util.missingProperty("data_", "data", reader),
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null color is written through the nullable adapter, so its output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostBodyCipherTagModelV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableTagColorEnumAdapter.toJson(writer, value_.color)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.endObject()
    }
}
