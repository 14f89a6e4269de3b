/*
 * Converts AuthenticatorResponseBody to and from a JSON object whose snake_case keys map to
 * camelCase properties. Reading collects each known key into a nullable local through a per-type
 * delegate adapter and skips unknown keys. Only after the object closes does it build the value,
 * so all fourteen properties must appear with non-null values. Writing emits all fourteen keys in
 * one fixed order. The delegate adapters are resolved once from the Moshi instance at construction
 * and are shared by reading and writing.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated adapter class for [AuthenticatorResponseBody]
 */
@Suppress("unused")
class AuthenticatorResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticatorResponseBody>() {
    /**
     * Key table for selectName: each name's position is the number matched in fromJson's when,
     * e.g. "status" is index 11, so reordering or inserting a name here means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "attachment",
            "binded_browser",
            "binded_os",
            "created_at",
            "credential_id",
            "id",
            "key_binded_type",
            "last_modified_at",
            "last_used_at",
            "name",
            "rp_id",
            "status",
            "support_c2identity",
            "transport"
        )

    /**
     * A single String adapter is reused for all eight string properties, both when reading and
     * when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attachment")

    /**
     * Primitive long adapter shared by created_at, last_modified_at and last_used_at.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

    /**
     * Status values go through the enum's own adapter, so the accepted strings are the JSON names
     * declared on AuthenticatorResponseBodyStatus.
     */
    private val authenticatorResponseBodyStatusAdapter: JsonAdapter<AuthenticatorResponseBodyStatus> =
        moshi.adapter(AuthenticatorResponseBodyStatus::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "supportC2Identity")

    /**
     * The parameterized List<String> type is needed because List::class.java alone carries no
     * element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "transport")

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticatorResponseBody)"

    /**
     * Reads exactly one object. A JSON null for any known key, or a required key absent from the
     * object, raises the exception built by Util. If a key repeats, the later value replaces the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): AuthenticatorResponseBody {
        reader.beginObject()
        // Every local starts as null, so a null after the loop means the key was never seen; this
        // is how missing keys are detected.
        var attachment: String? = null
        var bindedBrowser: String? = null
        var bindedOs: String? = null
        var createdAt: Long? = null
        var credentialId: String? = null
        var id: String? = null
        var keyBindedType: String? = null
        var lastModifiedAt: Long? = null
        var lastUsedAt: Long? = null
        var name: String? = null
        var rpId: String? = null
        var status2: AuthenticatorResponseBodyStatus? = null
        var supportC2Identity: Boolean? = null
        var transport: List<String>? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the name is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra fields in
                    // the body do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The null check catches a delegate that yields null for a JSON null; in the
                    // error, the first name is the Kotlin property and the second is the JSON key.
                    attachment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachment", "attachment", reader)
                }

                1 -> {
                    bindedBrowser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindedBrowser", "binded_browser", reader)
                }

                2 -> {
                    bindedOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindedOs", "binded_os", reader)
                }

                3 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                }

                4 -> {
                    credentialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentialId", "credential_id", reader)
                }

                5 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                6 -> {
                    keyBindedType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyBindedType", "key_binded_type", reader)
                }

                7 -> {
                    lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                }

                8 -> {
                    lastUsedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUsedAt", "last_used_at", reader)
                }

                9 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                10 -> {
                    rpId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rpId", "rp_id", reader)
                }

                11 -> {
                    // The local is named status2 and is passed back as the status constructor
                    // argument below.
                    status2 =
                        authenticatorResponseBodyStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }

                12 -> {
                    supportC2Identity =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportC2Identity", "support_c2identity", reader)
                }

                13 -> {
                    transport = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transport", "transport", reader)
                }
            }
        }
        // The object is closed before any required-property check, so a missing key is reported
        // only after all keys have been read.
        reader.endObject()
        // Each argument falls back to a missing-property error; e.g. a body that is complete
        // except for "rp_id" fails here, naming rpId and rp_id.
        return AuthenticatorResponseBody(
            attachment = attachment ?: throw Util.missingProperty("attachment", "attachment", reader),
            bindedBrowser = bindedBrowser ?: throw Util.missingProperty("bindedBrowser", "binded_browser", reader),
            bindedOs = bindedOs ?: throw Util.missingProperty("bindedOs", "binded_os", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            credentialId = credentialId ?: throw Util.missingProperty("credentialId", "credential_id", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            keyBindedType = keyBindedType ?: throw Util.missingProperty("keyBindedType", "key_binded_type", reader),
            lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
            lastUsedAt = lastUsedAt ?: throw Util.missingProperty("lastUsedAt", "last_used_at", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            rpId = rpId ?: throw Util.missingProperty("rpId", "rp_id", reader),
            status = status2 ?: throw Util.missingProperty("status", "status", reader),
            supportC2Identity = supportC2Identity ?: throw Util.missingProperty("supportC2Identity", "support_c2identity", reader),
            transport = transport ?: throw Util.missingProperty("transport", "transport", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticatorResponseBody?) {
        // A null body throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and every property is written
        // on each call.
        writer.beginObject()
        writer.name("attachment")
        stringAdapter.toJson(writer, value_.attachment)
        writer.name("binded_browser")
        stringAdapter.toJson(writer, value_.bindedBrowser)
        writer.name("binded_os")
        stringAdapter.toJson(writer, value_.bindedOs)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("credential_id")
        stringAdapter.toJson(writer, value_.credentialId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key_binded_type")
        stringAdapter.toJson(writer, value_.keyBindedType)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("last_used_at")
        longAdapter.toJson(writer, value_.lastUsedAt)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rp_id")
        stringAdapter.toJson(writer, value_.rpId)
        writer.name("status")
        authenticatorResponseBodyStatusAdapter.toJson(writer, value_.status)
        writer.name("support_c2identity")
        booleanAdapter.toJson(writer, value_.supportC2Identity)
        writer.name("transport")
        listOfStringAdapter.toJson(writer, value_.transport)
        writer.endObject()
    }
}
