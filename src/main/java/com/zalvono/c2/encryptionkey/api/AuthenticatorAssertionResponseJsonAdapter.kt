/*
 * Converts AuthenticatorAssertionResponse to and from a JSON object, reading its four list fields
 * through one shared nullable adapter. fromJson records which names appeared in a bitmask. It then
 * builds the object through either the plain constructor or a reflected defaults constructor that
 * it caches. toJson always writes all four names in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthenticatorAssertionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticatorAssertionResponse>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so it must stay in step
     * with the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authenticatorData",
            "clientDataJSON", "signature", "userHandle")

    /**
     * All four fields share the List<Long>? type, so one adapter serves them all.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            setOf(), "authenticatorData")

    public override fun toString(): String = "GeneratedJsonAdapter(AuthenticatorAssertionResponse)"

    public override fun fromJson(reader: JsonReader): AuthenticatorAssertionResponse {
        var authenticatorData: List<Long>? = null
        var clientDataJson: List<Long>? = null
        var signature: List<Long>? = null
        var userHandle: List<Long>? = null
        // All bits start set; reading field i clears bit i, so a set bit later means the field was
        // absent and its default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authenticatorData = nullableListOfLongAdapter.fromJson(reader)
                    // 0xffffffff.toInt() is -1, so the inner and changes nothing and this clears
                    // only bit 0. An explicit JSON null still counts as present.
                    mask0 = mask0 and (1.inv() and 0xffffffff.toInt())
                    }
                1 -> {
                    clientDataJson = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv() and 0xffffffff.toInt())
                    }
                2 -> {
                    signature = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv() and 0xffffffff.toInt())
                    }
                3 -> {
                    userHandle = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv() and 0xffffffff.toInt())
                    }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Names outside options are consumed with their values, so unknown keys are
                    // ignored rather than rejected.
                    reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // When all four names were seen, the low four bits are clear and mask0 equals 0xfffffff0.
        // For example, if only signature and userHandle appear, mask0 is 0xfffffff3 and the else
        // branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return AuthenticatorAssertionResponse(
                authenticatorData = authenticatorData,
                clientDataJson = clientDataJson,
                signature = signature,
                userHandle = userHandle
            )
        } else {
            // The synthetic constructor takes the four values, the bitmask and a marker. It is
            // looked up on first need and stored in constructorRef for later calls.
            val localConstructor: Constructor<AuthenticatorAssertionResponse> =
                this.constructorRef ?:
                AuthenticatorAssertionResponse::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot. The mask tells the
            // constructor which parameters take their null defaults.
            return localConstructor.newInstance(
                authenticatorData,
                clientDataJson,
                signature,
                userHandle,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile makes a constructor cached by one thread visible to other threads that read this
     * field.
     */
    @Volatile
    private var constructorRef:
            Constructor<AuthenticatorAssertionResponse>? = null

    public override fun toJson(writer: JsonWriter, value_: AuthenticatorAssertionResponse?): Unit {
        if (value_ == null) {
            // This adapter does not accept a null object; a nullable adapter must be built with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authenticatorData")
        nullableListOfLongAdapter.toJson(writer, value_.authenticatorData)
        writer.name("clientDataJSON")
        nullableListOfLongAdapter.toJson(writer, value_.clientDataJson)
        writer.name("signature")
        nullableListOfLongAdapter.toJson(writer, value_.signature)
        writer.name("userHandle")
        nullableListOfLongAdapter.toJson(writer, value_.userHandle)
        writer.endObject()
    }
}
