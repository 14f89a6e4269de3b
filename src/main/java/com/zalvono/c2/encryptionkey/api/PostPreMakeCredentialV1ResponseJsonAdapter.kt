/*
 * Converts PostPreMakeCredentialV1Response to and from JSON with Moshi. fromJson reads only the
 * publicKey key, passes its value to the adapter for PublicKeyCredentialCreationOptions, and
 * tracks in a mask whether the key appeared. When the key is present, it builds the object through
 * the primary constructor. When the key is absent, it goes through the cached default-argument
 * constructor, so the declared null default applies.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PostPreMakeCredentialV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPreMakeCredentialV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("publicKey")

    private val publicKeyAdapter: JsonAdapter<PublicKeyCredentialCreationOptions?> =
        moshi.adapter(
            PublicKeyCredentialCreationOptions::class.java, emptySet(),
            "publicKey"
        )

    @Volatile
    private var constructorRef: Constructor<PostPreMakeCredentialV1Response?>? =
        null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PostPreMakeCredentialV1Response? {
        var publicKey: PublicKeyCredentialCreationOptions? = null
        // Bit 0 stays set until publicKey is read; a JSON null value still clears it.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    publicKey = publicKeyAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x2 is -1 with bit 0 cleared, which is true only after publicKey was read.
        if (mask == -0x2) {
            return PostPreMakeCredentialV1Response(publicKey)
        } else {
            @Suppress("ReplaceNotNullAssertionWithElvisReturn")
            var localConstructorRef: Constructor<PostPreMakeCredentialV1Response?>? =
                this.constructorRef
            // The constructor is looked up once per adapter in the usual case and kept in the
            // volatile field for later calls.
            if (localConstructorRef == null) {
                localConstructorRef =
                    PostPreMakeCredentialV1Response::class.java.getDeclaredConstructor(
                        PublicKeyCredentialCreationOptions::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructorRef
            }
            // Example: the input {} leaves the mask at -1 with bit 0 set, so publicKey receives
            // its default.
            return localConstructorRef!!.newInstance(publicKey, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: PostPreMakeCredentialV1Response?
    ) {
        // Null values are refused; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicKey")
        publicKeyAdapter.toJson(writer, value_.publicKey)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 53 is exactly the length of the appended text.
        return StringBuilder(53).apply { append("GeneratedJsonAdapter(PostPreMakeCredentialV1Response)") }
            .toString()
    }
}
