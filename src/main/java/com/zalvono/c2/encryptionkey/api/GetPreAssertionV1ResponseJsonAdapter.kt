/*
 * Reads and writes GetPreAssertionV1Response, whose only field, publicKey, is optional. fromJson
 * tracks in mask0 whether publicKey appeared. It uses the normal constructor if it did, and
 * otherwise a cached, reflected defaults constructor. toJson always writes the publicKey key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetPreAssertionV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPreAssertionV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("publicKey")

    private val publicKeyCredentialRequestOptionsAdapter:
            JsonAdapter<PublicKeyCredentialRequestOptions> =
        moshi.adapter(PublicKeyCredentialRequestOptions::class.java, emptySet(), "publicKey")

    @Volatile
    private var constructorRef: Constructor<GetPreAssertionV1Response>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetPreAssertionV1Response").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPreAssertionV1Response {
        // Bit 0 stands for publicKey, the only parameter, and all bits start set.
        var mask0 = -1
        var publicKey: PublicKeyCredentialRequestOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    publicKey = publicKeyCredentialRequestOptionsAdapter.fromJson(reader)
                    // The key's presence clears bit 0 even when the value read is null.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with publicKey present, -1 and ~1 gives 0xfffffffe; an object without it leaves
        // -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetPreAssertionV1Response(
                publicKey = publicKey
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetPreAssertionV1Response> =
                this.constructorRef ?:
                    GetPreAssertionV1Response::class.java.getDeclaredConstructor(
                        PublicKeyCredentialRequestOptions::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Bit 0 still set makes publicKey default to null; the last argument fills the marker
            // slot.
            return localConstructor.newInstance(publicKey, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPreAssertionV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // publicKey is written even when null, and how null is emitted depends on the adapter and
        // writer.
        writer.name("publicKey")
        publicKeyCredentialRequestOptionsAdapter.toJson(writer, value_.publicKey)
        writer.endObject()
    }
}
