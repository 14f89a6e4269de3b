/*
 * Converts PutCipherTagByIdv1Body to and from a JSON object with the keys color, data and
 * encryption_key_id. fromJson collects values in any key order and records in a mask whether color
 * appeared. It then checks that data and encryption_key_id are present. It calls the constructor
 * directly when color appeared; otherwise it uses a cached reflective defaults constructor so that
 * color's declared default applies. toJson writes the three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutCipherTagByIdv1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutCipherTagByIdv1Body>() {

    /**
     * The indices 0 to 2 here match the when branches in fromJson and the mask bit positions, so
     * color is both index 0 and bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "data",
        "encryption_key_id"
    )

    /**
     * Accepts a JSON null for color and returns null for it.
     */
    private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> = moshi.adapter(
        TagColorEnum::class.java, 
        emptySet(), 
        "color"
    )

    /**
     * Shared by the two required string keys; fromJson rejects a null result from it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, 
        emptySet(), 
        "data"
    )

    /**
     * Holds the defaults constructor after its first lookup, so later reads without a color key
     * skip the reflective search.
     */
    @Volatile
    private var constructorRef: Constructor<PutCipherTagByIdv1Body>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PutCipherTagByIdv1Body)"
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader): PutCipherTagByIdv1Body {
        var color: TagColorEnum? = null
        var data: String? = null
        var encryptionKeyID: String? = null
        // With all bits set, every parameter takes its default; reading color clears bit 0.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    color = nullableTagColorEnumAdapter.fromJson(reader)
                    // 0xfffffffe is -1 with bit 0 cleared, so color counts as supplied even when
                    // its JSON value is null.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    data = stringAdapter.fromJson(reader)
                    // A data key holding JSON null fails here; a missing data key is caught only
                    // after endObject.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }

                2 -> {
                    encryptionKeyID = stringAdapter.fromJson(reader)
                    if (encryptionKeyID == null) {
                        throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when a color key was read. For example, {"data":"x","encryption_key_id":"k"}
        // leaves the mask at -1 and goes to the reflective branch, where color takes its declared
        // default of null.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            if (encryptionKeyID == null) {
                throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
            }
            return PutCipherTagByIdv1Body(
                color = color,
                data = data,
                encryptionKeyId = encryptionKeyID
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Looks up the constructor that takes the three property types, then the Int mask
                // and the marker type.
                localConstructorRef = PutCipherTagByIdv1Body::class.java.getDeclaredConstructor(
                    TagColorEnum::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            }
            // These checks repeat here because this branch depends only on color, not on the
            // required keys.
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            if (encryptionKeyID == null) {
                throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
            }
            // With bit 0 still set in the mask, the constructor ignores the color argument and
            // uses its default; the final null fills the marker parameter.
            return localConstructorRef.newInstance(
                color,
                data,
                encryptionKeyID,
                mask,
                null
            )
        }
    }

    /**
     * A null body throws instead of being written as JSON null; each present body is written
     * through the same adapters that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: PutCipherTagByIdv1Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableTagColorEnumAdapter.toJson(writer, value.color)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.endObject()
    }
}
