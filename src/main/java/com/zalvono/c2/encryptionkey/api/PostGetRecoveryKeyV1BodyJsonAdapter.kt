/*
 * Converts PostGetRecoveryKeyV1Body to and from a JSON object with the keys
 * key_set_verification_text_list and verification_text. Field values are handled by element
 * adapters taken from the Moshi instance at construction. fromJson records in a bitmask which keys
 * appeared and then builds the object either with the plain constructor or with a reflective
 * constructor that fills in defaults, which is looked up once and cached for later calls. Unknown
 * keys are skipped.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostGetRecoveryKeyV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostGetRecoveryKeyV1Body>() {
    // Cached synthetic constructor used when some properties were absent from the JSON
    @Volatile
    private var constructorRef: Constructor<PostGetRecoveryKeyV1Body>? = null

    /**
     * The position of each name here is what selectName returns, so the 0 and 1 branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key_set_verification_text_list", "verification_text")

    private val nullableListOfKeySetVerificationTextAdapter: JsonAdapter<List<KeySetVerificationText>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KeySetVerificationText::class.java),
            emptySet(),
            "keySetVerificationTextList",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "verificationText")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PostGetRecoveryKeyV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostGetRecoveryKeyV1Body {
        var keySetVerificationTextList: List<KeySetVerificationText>? = null
        var verificationText: String? = null
        // Starts with every bit set; bit 0 stands for the list and bit 1 for the text, and each
        // bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keySetVerificationTextList = nullableListOfKeySetVerificationTextAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, because the key itself was
                    // present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    verificationText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared means both keys were seen and no defaults are needed; with only
        // verification_text present, the mask is 0xfffffffd, which takes the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return PostGetRecoveryKeyV1Body(
                keySetVerificationTextList = keySetVerificationTextList,
                verificationText = verificationText,
            )
        } else {
            // Concurrent callers may each resolve the constructor, and whichever one is stored is
            // reused by later calls.
            val localConstructor: Constructor<PostGetRecoveryKeyV1Body> = this.constructorRef ?:
                PostGetRecoveryKeyV1Body::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in the mask tell the constructor which parameters to replace with their
            // defaults (null here), and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                keySetVerificationTextList,
                verificationText,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostGetRecoveryKeyV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, and whether a pair with a null value appears depends on
        // the writer's serializeNulls setting.
        writer.name("key_set_verification_text_list")
        nullableListOfKeySetVerificationTextAdapter.toJson(writer, value_.keySetVerificationTextList)
        writer.name("verification_text")
        nullableStringAdapter.toJson(writer, value_.verificationText)
        writer.endObject()
    }
}
