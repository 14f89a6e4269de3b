/*
 * Reads and writes PostVerifyV2Body as a JSON object with two snake_case keys, using a list
 * adapter and a string adapter that Moshi resolves when the adapter is constructed. During
 * fromJson, each recognised key clears one bit of an int mask, and unrecognised keys are skipped
 * together with their values. If both keys appeared, the plain constructor is used. Otherwise the
 * mask goes to the Kotlin defaults constructor so that missing properties take their null
 * defaults. toJson throws on a null body and emits both keys in declaration order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostVerifyV2BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostVerifyV2Body>() {
    /**
     * The index of each name here is the branch number that selectName produces in fromJson, so
     * the two must be changed together.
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
    private var constructorRef: Constructor<PostVerifyV2Body>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostVerifyV2Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostVerifyV2Body {
        var keySetVerificationTextList: List<KeySetVerificationText>? = null
        var verificationText: String? = null
        // A repeated key overwrites the earlier value but clears the same bit, so duplicates do
        // not change the mask.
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
        // Only the value -4 (bits 0 and 1 both cleared) skips reflection. For example, an empty
        // object keeps -1, so both properties come from their defaults.
        if (mask0 == -4) {
            return PostVerifyV2Body(
                keySetVerificationTextList,
                verificationText
            )
        } else {
            // The declared-constructor signature is the two properties followed by an int mask and
            // the marker type, and the trailing null passed below fills the marker slot.
            val localConstructor: Constructor<PostVerifyV2Body> = this.constructorRef ?:
                    PostVerifyV2Body::class.java.getDeclaredConstructor(List::class.java,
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
     * The null check exists because this adapter is not null-safe by itself; callers wrap it with
     * nullSafe to accept null values.
     */
    override fun toJson(writer: JsonWriter, value_: PostVerifyV2Body?): Unit {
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
