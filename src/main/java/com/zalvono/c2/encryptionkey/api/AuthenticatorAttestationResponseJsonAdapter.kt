/*
 * Converts AuthenticatorAttestationResponse to and from a JSON object with three fields. Two
 * List<Long> fields share one adapter and transports uses a string-list adapter. fromJson sets a
 * bit for each name it has not seen. It then picks the plain constructor when all three were
 * present, and otherwise a cached reflected constructor that applies defaults. toJson writes every
 * field in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthenticatorAttestationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticatorAttestationResponse>() {
    /**
     * Indexes 0 to 2 returned by selectName follow this order and must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attestationObject",
            "clientDataJSON", "transports")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            setOf(), "attestationObject")

    /**
     * transports is the only field of type List<String>?, so it gets its own adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            setOf(), "transports")

    public override fun toString(): String = "GeneratedJsonAdapter(AuthenticatorAttestationResponse)"

    public override fun fromJson(reader: JsonReader): AuthenticatorAttestationResponse {
        var attestationObject: List<Long>? = null
        var clientDataJson: List<Long>? = null
        var transports: List<String>? = null
        // Starts with all bits set; each recognised field clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attestationObject = nullableListOfLongAdapter.fromJson(reader)
                    // 0xffffffff.toInt() equals -1, so this clears only bit 0. A JSON null value
                    // still clears it.
                    mask0 = mask0 and (1.inv() and 0xffffffff.toInt())
                    }
                1 -> {
                    clientDataJson = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv() and 0xffffffff.toInt())
                    }
                2 -> {
                    transports = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv() and 0xffffffff.toInt())
                    }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // All three present gives 0xfffffff8. If transports is missing, bit 2 stays set
        // (0xfffffffc), and the defaults constructor supplies null for it.
        if (mask0 == 0xfffffff8.toInt()) {
            return AuthenticatorAttestationResponse(
                attestationObject = attestationObject,
                clientDataJson = clientDataJson,
                transports = transports
            )
        } else {
            // The constructor signature is three lists, an int mask and the marker type. It is
            // reflected once and kept in constructorRef.
            val localConstructor: Constructor<AuthenticatorAttestationResponse> =
                this.constructorRef ?:
                AuthenticatorAttestationResponse::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final null is passed for the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                attestationObject,
                clientDataJson,
                transports,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef:
            Constructor<AuthenticatorAttestationResponse>? = null

    /**
     * Writes each field even when its value is null, delegating null handling to the list
     * adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: AuthenticatorAttestationResponse?): Unit {
        if (value_ == null) {
            // Rejects a null object; wrap the adapter with nullSafe() to allow one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attestationObject")
        nullableListOfLongAdapter.toJson(writer, value_.attestationObject)
        writer.name("clientDataJSON")
        nullableListOfLongAdapter.toJson(writer, value_.clientDataJson)
        writer.name("transports")
        nullableListOfStringAdapter.toJson(writer, value_.transports)
        writer.endObject()
    }
}
