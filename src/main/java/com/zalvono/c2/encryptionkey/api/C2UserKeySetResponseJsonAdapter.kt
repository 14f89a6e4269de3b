/*
 * Converts C2UserKeySetResponse to and from a JSON object with hand-written reads and writes. The
 * constructor asks Moshi once each for a String adapter, a primitive long adapter and a
 * C2UserPreSharedKeyWithKeyId adapter, and every call reuses them. fromJson matches each name by
 * its index in a fixed options table and fills nullable locals. It builds the data class only
 * after the object closes, so the order of fields in the input does not matter. toJson writes the
 * eleven names in one fixed order and refuses a null value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for C2UserKeySetResponse.
 */
@Suppress("unused")
class C2UserKeySetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<C2UserKeySetResponse>() {
    /**
     * The index order here is the contract for the when branches in fromJson: selectName returns 0
     * for activation_code_private_key up to 10 for user_id. Inserting or reordering a name shifts
     * every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activation_code_private_key",
        "aes_key",
        "aes_key_id",
        "created_at",
        "last_modified_at",
        "pre_shared_key",
        "private_key",
        "public_key",
        "rsa_key_id",
        "top_level_aes_key",
        "user_id",
    )

    /**
     * One adapter serves all eight string properties. The last argument names only the first of
     * them and is used by Moshi to describe the lookup if no adapter is found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "activationCodePrivateKey",
    )

    /**
     * Both timestamps share this adapter. A JSON number that does not fit in a long makes the read
     * fail rather than being truncated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "createdAt",
    )

    /**
     * The nested pre_shared_key object is handed whole to whatever adapter Moshi resolves for that
     * type. This adapter never looks inside it.
     */
    private val c2UserPreSharedKeyWithKeyIdAdapter:
            JsonAdapter<C2UserPreSharedKeyWithKeyId> = moshi.adapter(
        C2UserPreSharedKeyWithKeyId::class.java,
        emptySet(),
        "preSharedKey",
    )

    /**
     * The capacity hint is exact: 21 characters for the prefix with its parenthesis, 20 for the
     * type name and 1 for the closing parenthesis make 42, so the builder never grows.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("C2UserKeySetResponse").append(')')
        }

    /**
     * A null local means the name has not been seen yet. If a name appears twice, the second read
     * overwrites the first, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader,): C2UserKeySetResponse {
        var activationCodePrivateKey: String? = null
        var aesKey: String? = null
        var aesKeyId: String? = null
        var createdAt: Long? = null
        var lastModifiedAt: Long? = null
        var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var rsaKeyId: String? = null
        var topLevelAesKey: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index. On no match it
            // returns -1 and leaves the name unread, which is why that branch must call skipName
            // before skipValue.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, naming both the Kotlin property and
                // the JSON key, instead of being treated as an absent field.
                0 -> activationCodePrivateKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "activationCodePrivateKey",
                        "activation_code_private_key",
                        reader,
                    )

                1 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aesKey",
                    "aes_key",
                    reader,
                )

                2 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aesKeyId",
                    "aes_key_id",
                    reader,
                )

                3 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt",
                    "created_at",
                    reader,
                )

                4 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastModifiedAt",
                    "last_modified_at",
                    reader,
                )

                // If the nested adapter yields null for this field, it is reported the same way as
                // a null string.
                5 -> preSharedKey = c2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "preSharedKey",
                        "pre_shared_key",
                        reader,
                    )

                6 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "privateKey",
                    "private_key",
                    reader,
                )

                7 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicKey",
                    "public_key",
                    reader,
                )

                8 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rsaKeyId",
                    "rsa_key_id",
                    reader,
                )

                9 -> topLevelAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "topLevelAesKey",
                    "top_level_aes_key",
                    reader,
                )

                10 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "user_id",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // extra fields never fail the read.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before construction leaves the reader positioned after it, so an
        // enclosing parse can continue.
        reader.endObject()
        // Named arguments are evaluated in the written order, so the first missing field in this
        // list is the one reported. For example, input with every key but user_id gets through the
        // loop and fails only at the last argument.
        return C2UserKeySetResponse(
            activationCodePrivateKey = activationCodePrivateKey
                ?: throw Util.missingProperty("activationCodePrivateKey", "activation_code_private_key", reader),
            aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            lastModifiedAt = lastModifiedAt
                ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
            preSharedKey = preSharedKey
                ?: throw Util.missingProperty("preSharedKey", "pre_shared_key", reader),
            privateKey = privateKey
                ?: throw Util.missingProperty("privateKey", "private_key", reader),
            publicKey = publicKey
                ?: throw Util.missingProperty("publicKey", "public_key", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader),
            topLevelAesKey = topLevelAesKey
                ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        )
    }

    /**
     * All properties are non-null, so only the outer value can be null, and it is refused rather
     * than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: C2UserKeySetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the same order as the options table, so a round trip keeps the key order.
        writer.beginObject()
        writer.name("activation_code_private_key")
        stringAdapter.toJson(writer, value_.activationCodePrivateKey)
        writer.name("aes_key")
        stringAdapter.toJson(writer, value_.aesKey)
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value_.aesKeyId)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("pre_shared_key")
        c2UserPreSharedKeyWithKeyIdAdapter.toJson(writer, value_.preSharedKey)
        writer.name("private_key")
        stringAdapter.toJson(writer, value_.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value_.rsaKeyId)
        writer.name("top_level_aes_key")
        stringAdapter.toJson(writer, value_.topLevelAesKey)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        // After this close, the writer can continue with any enclosing array or object.
        writer.endObject()
    }
}
