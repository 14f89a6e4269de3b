/*
 * Converts PostGetAuthForkTokenV1Body to and from JSON through Moshi. fromJson reads the object in
 * one pass, keeps each known field in a local, and records in a bit mask which fields with
 * defaults were present. It then builds the body either with the primary constructor or with a
 * reflective defaults constructor that is cached after the first lookup. toJson writes all six
 * fields in a fixed order, using the same nested adapters.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostGetAuthForkTokenV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostGetAuthForkTokenV1Body>() {
    /**
     * Option indexes 0 to 5 match the when branches in fromJson, so reordering these names changes
     * which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c2_user_id", "device_name",
            "host_name", "public_key", "tenant", "user_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "c2UserId")

    /**
     * Typed as non-null String, yet fromJson returns null for a JSON null, so each required field
     * is checked with an elvis throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    private val postGetAuthForkTokenV1BodyUserTypeAdapter:
            JsonAdapter<PostGetAuthForkTokenV1BodyUserType> =
            moshi.adapter(PostGetAuthForkTokenV1BodyUserType::class.java, emptySet(), "userType")

    /**
     * Volatile makes the cached constructor visible across threads; if two threads race here, each
     * just performs the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostGetAuthForkTokenV1Body>? = null

    override fun toString(): String {
        // 48 is the exact length of the result: 20 + 1 + 26 + 1 characters.
        return buildString(48) {
            append("GeneratedJsonAdapter").append('(').append("PostGetAuthForkTokenV1Body").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PostGetAuthForkTokenV1Body {
        var c2UserId: String? = null
        var deviceName: String? = null
        var hostName: String? = null
        var publicKey: String? = null
        var tenant: String? = null
        var userType: PostGetAuthForkTokenV1BodyUserType? = null
        // Starts with every bit set, and clearing bit n records that parameter n was read. Only
        // bit 0 (c2UserId) and bit 4 (tenant) are ever cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    c2UserId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // A JSON null throws unexpectedNull at once, while a missing key is caught later
                // by missingProperty.
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
                        "device_name", reader)
                2 -> hostName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostName",
                        "host_name", reader)
                3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
                        "public_key", reader)
                4 -> {
                    tenant = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> userType = postGetAuthForkTokenV1BodyUserTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userType", "user_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffee has only bits 0 and 4 cleared, so this branch runs only when both keys
        // appeared, even with null values. Example: if only tenant is sent, mask stays 0xffffffef,
        // and bit 0 makes the constructor default c2UserId.
        return if (mask == 0xffffffee.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostGetAuthForkTokenV1Body(
                c2UserId = c2UserId,
                deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
                hostName = hostName ?: throw Util.missingProperty("hostName", "host_name", reader),
                publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
                tenant = tenant,
                userType = userType ?: throw Util.missingProperty("userType", "user_type", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostGetAuthForkTokenV1Body> = this.constructorRef ?:
                PostGetAuthForkTokenV1Body::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                PostGetAuthForkTokenV1BodyUserType::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Mask selects which parameters take their defaults; the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                c2UserId,
                deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
                hostName ?: throw Util.missingProperty("hostName", "host_name", reader),
                publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
                tenant,
                userType ?: throw Util.missingProperty("userType", "user_type", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostGetAuthForkTokenV1Body?) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null c2UserId or tenant appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("c2_user_id")
        nullableStringAdapter.toJson(writer, value_.c2UserId)

        writer.name("device_name")
        stringAdapter.toJson(writer, value_.deviceName)

        writer.name("host_name")
        stringAdapter.toJson(writer, value_.hostName)

        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)

        writer.name("tenant")
        nullableStringAdapter.toJson(writer, value_.tenant)

        writer.name("user_type")
        postGetAuthForkTokenV1BodyUserTypeAdapter.toJson(writer, value_.userType)

        writer.endObject()
    }
}
