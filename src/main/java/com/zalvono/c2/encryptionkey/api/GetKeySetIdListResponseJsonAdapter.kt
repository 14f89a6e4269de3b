/*
 * Reads and writes GetKeySetIdListResponse as JSON, where aes_key_ids and rsa_key_ids are required
 * string lists and pre_shared_key is optional. fromJson collects each field and records in mask0
 * whether the defaulted field arrived. It then calls either the normal constructor or, by
 * reflection, the defaults constructor, which lets Kotlin supply the default. The reflected
 * constructor is cached in constructorRef, and toJson always writes all three keys.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetKeySetIdListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetKeySetIdListResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("aes_key_ids", "pre_shared_key", "rsa_key_ids")

    /**
     * One list adapter serves both aes_key_ids and rsa_key_ids, since both are List<String>.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "aesKeyIds")

    private val preSharedKeyIdAdapter: JsonAdapter<PreSharedKeyId> =
        moshi.adapter(PreSharedKeyId::class.java, emptySet(), "preSharedKey")

    @Volatile
    private var constructorRef: Constructor<GetKeySetIdListResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetKeySetIdListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetKeySetIdListResponse {
        // Bit i stands for parameter i. All bits start set, and only bit 1 (preSharedKey, the sole
        // parameter with a default) is ever cleared.
        var mask0 = -1
        var aesKeyIds: List<String>? = null
        var preSharedKey: PreSharedKeyId? = null
        var rsaKeyIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> aesKeyIds = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyIds", "aes_key_ids", reader)
                1 -> {
                    preSharedKey = preSharedKeyIdAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, even if the value read is null.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> rsaKeyIds = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyIds", "rsa_key_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with pre_shared_key present, -1 and ~2 gives 0xfffffffd, so this branch runs;
        // without the key, mask0 stays -1 and the reflective branch runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetKeySetIdListResponse(
                aesKeyIds = aesKeyIds ?: throw Util.missingProperty("aesKeyIds", "aes_key_ids", reader),
                preSharedKey = preSharedKey,
                rsaKeyIds = rsaKeyIds ?: throw Util.missingProperty("rsaKeyIds", "rsa_key_ids", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetKeySetIdListResponse> = this.constructorRef ?:
                    GetKeySetIdListResponse::class.java.getDeclaredConstructor(List::class.java,
                            PreSharedKeyId::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 still has bit 1 set, so the defaults constructor defaults preSharedKey, and
            // the final null fills the marker slot. The required lists are checked before the
            // call.
            return localConstructor.newInstance(
                aesKeyIds ?: throw Util.missingProperty("aesKeyIds", "aes_key_ids", reader), preSharedKey,
                rsaKeyIds ?: throw Util.missingProperty("rsaKeyIds", "rsa_key_ids", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetKeySetIdListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aes_key_ids")
        stringListAdapter.toJson(writer, value_.aesKeyIds)
        // The key is written even when preSharedKey is null, with null passed to its adapter.
        writer.name("pre_shared_key")
        preSharedKeyIdAdapter.toJson(writer, value_.preSharedKey)
        writer.name("rsa_key_ids")
        stringListAdapter.toJson(writer, value_.rsaKeyIds)
        writer.endObject()
    }
}
