/*
 * Converts PostVerifyV1Body to and from a JSON object with the keys key_set_verification_text_list
 * and verification_text, using nested Moshi adapters created once from the Moshi instance passed
 * in. fromJson sets a bit mask that records which keys were present. If both keys were present, it
 * calls the two-argument constructor. Otherwise it calls the defaults constructor, which it looks
 * up by reflection on first use and caches in a volatile field. toJson writes both keys in a fixed
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostVerifyV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostVerifyV1Body>() {
    /**
     * selectName returns a name's index in this list, so this order must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key_set_verification_text_list",
        "verification_text")

    private val nullableListOfKeySetVerificationTextAdapter:
            JsonAdapter<List<KeySetVerificationText>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KeySetVerificationText::class.java),
                emptySet(), "keySetVerificationTextList")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "verificationText")

    @Volatile
    private var constructorRef: Constructor<PostVerifyV1Body>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostVerifyV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostVerifyV1Body {
        var keySetVerificationTextList: List<KeySetVerificationText>? = null
        var verificationText: String? = null
        // All bits start set. Bit 0 is cleared when the list key is read and bit 1 when the text
        // key is read, even if the JSON value is null, so an explicit null is passed on as null
        // rather than replaced by the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    keySetVerificationTextList = this.nullableListOfKeySetVerificationTextAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    verificationText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, meaning both arguments were read. For example, input
        // with only verification_text leaves -3, and its set bit 0 makes the defaults constructor
        // use PostVerifyV1Body's declared default for the list.
        if (mask0 == -4) {
            return PostVerifyV1Body(
                keySetVerificationTextList,
                verificationText
            )
        } else {
            // Concurrent first calls may each do the lookup; each stores the constructor found for
            // the same signature.
            val localConstructor: Constructor<PostVerifyV1Body> = this.constructorRef ?:
                    PostVerifyV1Body::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                keySetVerificationTextList,
                verificationText,
                mask0,
                null
            )
        }
    }

    /**
     * Nested adapters write null properties as JSON null, which the writer's serializeNulls
     * setting may drop together with the name.
     */
    override fun toJson(writer: JsonWriter, value_: PostVerifyV1Body?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key_set_verification_text_list")
        this.nullableListOfKeySetVerificationTextAdapter.toJson(writer, value_.keySetVerificationTextList)
        writer.name("verification_text")
        this.nullableStringAdapter.toJson(writer, value_.verificationText)
        writer.endObject()
    }
}
