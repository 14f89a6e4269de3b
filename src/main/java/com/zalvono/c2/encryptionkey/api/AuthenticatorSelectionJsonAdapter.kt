/*
 * Converts AuthenticatorSelection to and from a JSON object with four optional keys. fromJson
 * reads each known key through the shared nullable string or boolean adapter and clears that key's
 * bit in a mask. The mask then picks either the primary constructor or a defaults constructor
 * found by reflection, which is cached in a volatile field. toJson writes the four names in a
 * fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticatorSelectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthenticatorSelection>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 to 3 in this
     * order and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authenticatorAttachment",
        "requireResidentKey", "residentKey", "userVerification")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "authenticatorAttachment")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
        emptySet(), "requireResidentKey")

    /**
     * This is filled on the first read that lacks a key; threads that race here only repeat the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthenticatorSelection>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AuthenticatorSelection").append(')') }

    override fun fromJson(reader: JsonReader): AuthenticatorSelection = reader.run {
        var authenticatorAttachment: String? = null
        var requireResidentKey: Boolean? = null
        var residentKey: String? = null
        var userVerification: String? = null
        // All bits are set at the start; bits 0 to 3 are cleared when their key is read, even if
        // the value is JSON null.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    authenticatorAttachment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    requireResidentKey = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    residentKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    userVerification = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // All four properties present: call the constructor directly, otherwise let defaults apply.
        if (mask == -16) {
            AuthenticatorSelection(
                authenticatorAttachment = authenticatorAttachment,
                requireResidentKey = requireResidentKey,
                residentKey = residentKey,
                userVerification = userVerification,
            )
        } else {
            // The parameters are the four properties, the int mask and the marker; each set bit in
            // the mask makes that property take its declared default.
            val localConstructor = constructorRef ?: AuthenticatorSelection::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            localConstructor.newInstance(
                authenticatorAttachment,
                requireResidentKey,
                residentKey,
                userVerification,
                mask,
                null
            )
        }
    }

    /**
     * Null is rejected here; wrap this adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: AuthenticatorSelection?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("authenticatorAttachment")
        nullableStringAdapter.toJson(writer, value_.authenticatorAttachment)
        name("requireResidentKey")
        nullableBooleanAdapter.toJson(writer, value_.requireResidentKey)
        name("residentKey")
        nullableStringAdapter.toJson(writer, value_.residentKey)
        name("userVerification")
        nullableStringAdapter.toJson(writer, value_.userVerification)
        endObject()
    }
}
