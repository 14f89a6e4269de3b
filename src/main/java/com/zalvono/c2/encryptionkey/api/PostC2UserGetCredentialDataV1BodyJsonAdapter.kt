/*
 * Converts PostC2UserGetCredentialDataV1Body to and from a JSON object. The Moshi instance passed
 * in supplies a delegate adapter for each property type. fromJson sends each known key to its
 * delegate and clears one bit in a mask per key seen, skipping unknown keys. If all six keys
 * appeared, it calls the primary constructor directly. Otherwise the mask goes to Kotlin's
 * synthetic defaults constructor, looked up by reflection once and cached, so absent properties
 * take their declared defaults. toJson writes all six names in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostC2UserGetCredentialDataV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostC2UserGetCredentialDataV1Body>() {
    /**
     * The index of each name here must match the branch numbers in fromJson. selectName returns
     * that index, or -1 for a name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authenticatorAttachment",
            "clientExtensionResults", "id", "rawId", "response", "type")

    /**
     * One String? adapter is shared by authenticatorAttachment, id and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "authenticatorAttachment")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "clientExtensionResults")

    /**
     * javaObjectType gives java.lang.Long, because list elements are boxed.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "rawId")

    private val nullableAuthenticatorAssertionResponseAdapter:
            JsonAdapter<AuthenticatorAssertionResponse?> =
            moshi.adapter(AuthenticatorAssertionResponse::class.java, emptySet(), "response")

    /**
     * Filled on the first fromJson call that lacks some key. Volatile so a value stored by one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<PostC2UserGetCredentialDataV1Body>? = null

    /**
     * The capacity of 55 is the exact length of
     * "GeneratedJsonAdapter(PostC2UserGetCredentialDataV1Body)": 20 + 1 + 33 + 1.
     */
    public override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter").append('(').append("PostC2UserGetCredentialDataV1Body").append(')') }

    public override fun fromJson(reader: JsonReader): PostC2UserGetCredentialDataV1Body? {
        var authenticatorAttachment: String? = null
        var clientExtensionResults: Map<String, Any>? = null
        var id: String? = null
        var rawId: List<Long>? = null
        var response: AuthenticatorAssertionResponse? = null
        var type: String? = null
        // All bits start set, and bit i is cleared when key i is read, even if its value is JSON
        // null. A duplicate key clears the same bit again, and its later value overwrites the
        // earlier one.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authenticatorAttachment = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    clientExtensionResults = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    rawId = nullableListOfLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    response = nullableAuthenticatorAssertionResponseAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                -1 -> {
                    // Unknown keys are consumed with their whole value, nested objects included,
                    // so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // 0xffffffc0 is -1 with bits 0 to 5 cleared, meaning every key was seen. For example, if
        // only "id" and "type" arrived, bits 2 and 5 are cleared and the mask is 0xffffffdb, which
        // takes the reflective path below.
        reader.endObject()
        // Every property was present, so no defaults are needed
        if (mask == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PostC2UserGetCredentialDataV1Body(
                authenticatorAttachment = authenticatorAttachment,
                clientExtensionResults = clientExtensionResults,
                id = id,
                rawId = rawId,
                response = response,
                type = type
            )
        }
        // The defaults constructor takes the six values, then the int mask, then a
        // DefaultConstructorMarker. A set bit in the mask makes that parameter use its declared
        // default.
        val localConstructor: Constructor<PostC2UserGetCredentialDataV1Body> =
            this.constructorRef ?:
                PostC2UserGetCredentialDataV1Body::class.java.getDeclaredConstructor(String::class.java,
                Map::class.java, String::class.java, List::class.java,
                AuthenticatorAssertionResponse::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(authenticatorAttachment, clientExtensionResults, id,
                rawId, response, type, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: PostC2UserGetCredentialDataV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("authenticatorAttachment")
        nullableStringAdapter.toJson(writer, value_.authenticatorAttachment)
        writer.name("clientExtensionResults")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.clientExtensionResults)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("rawId")
        nullableListOfLongAdapter.toJson(writer, value_.rawId)
        writer.name("response")
        nullableAuthenticatorAssertionResponseAdapter.toJson(writer, value_.response)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
