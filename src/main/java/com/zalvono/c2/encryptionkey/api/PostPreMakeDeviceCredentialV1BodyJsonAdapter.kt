/*
 * Converts PostPreMakeDeviceCredentialV1Body to and from JSON with Moshi. Both keys are optional
 * and may be null. fromJson clears one mask bit for each key it reads. It then uses the primary
 * constructor when both keys appeared, and otherwise the default-argument constructor found by
 * reflection and cached in constructorRef. toJson writes both keys in the order listed in options.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PostPreMakeDeviceCredentialV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPreMakeDeviceCredentialV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("key_set_verification_text_list", "verification_text")

    /**
     * Builds the parameterized type List<KeySetVerificationText> so that Moshi resolves an adapter
     * for the elements as well as the list.
     */
    private val listAdapter: JsonAdapter<List<KeySetVerificationText>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            KeySetVerificationText::class.java
        ), emptySet(), "keySetVerificationTextList"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "verificationText")

    @Volatile
    private var constructorRef: Constructor<PostPreMakeDeviceCredentialV1Body?>? =
        null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PostPreMakeDeviceCredentialV1Body? {
        var keySetVerificationTextList: List<KeySetVerificationText>? = null
        var verificationText: String? = null
        // Bit 0 tracks the list and bit 1 the text; nothing here rejects null, so either may
        // arrive as null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keySetVerificationTextList = listAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    verificationText = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                -1 -> {
                    // Unknown keys and their values are skipped instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x4 is -1 with bits 0 and 1 cleared. For example, reading only verification_text gives
        // -1 & ~2 = -3, which falls through to the reflective path, so the list takes its default.
        if (mask == -0x4) {
            return PostPreMakeDeviceCredentialV1Body(
                keySetVerificationTextList,
                verificationText
            )
        } else {
            @Suppress("ReplaceNotNullAssertionWithElvisReturn")
            var localConstructorRef: Constructor<PostPreMakeDeviceCredentialV1Body?>? =
                this.constructorRef
            if (localConstructorRef == null) {
                // MutableList::class.java names the same java.util.List class as the property's
                // List type, so this lookup matches the declared parameter.
                localConstructorRef =
                    PostPreMakeDeviceCredentialV1Body::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructorRef
            }
            return localConstructorRef!!.newInstance(
                keySetVerificationTextList,
                verificationText,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PostPreMakeDeviceCredentialV1Body?
    ) {
        // Null values are refused; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key_set_verification_text_list")
        listAdapter.toJson(writer, value_.keySetVerificationTextList)
        writer.name("verification_text")
        stringAdapter.toJson(writer, value_.verificationText)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 55 is exactly the length of the appended text.
        return StringBuilder(55).apply { append("GeneratedJsonAdapter(PostPreMakeDeviceCredentialV1Body)") }
            .toString()
    }
}
