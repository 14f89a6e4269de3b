/*
 * Converts PostPreMakeCredentialV1Body to and from a JSON object with Moshi. fromJson matches each
 * key against options and hands its value to a per-field adapter. It records in an int mask which
 * of the first three fields appeared; verification_text must be present and non-null. When all
 * three optional keys appear it calls the primary constructor. Otherwise it calls Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef, and passes the
 * mask so absent fields take their declared defaults. toJson writes all four keys in a fixed
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PostPreMakeCredentialV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPreMakeCredentialV1Body>() {
    /**
     * The order here fixes the indexes that selectName returns: 0 attestation, 1
     * authenticator_type, 2 user_verification, 3 verification_text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attestation",
        "authenticator_type",
        "user_verification",
        "verification_text"
    )

    private val attestationAdapter: JsonAdapter<PostPreMakeCredentialV1BodyAttestation?> =
        moshi.adapter(
            PostPreMakeCredentialV1BodyAttestation::class.java, emptySet(),
            "attestation"
        )

    private val authenticatorTypeAdapter: JsonAdapter<PostPreMakeCredentialV1BodyAuthenticatorType?> =
        moshi.adapter(
            PostPreMakeCredentialV1BodyAuthenticatorType::class.java,
            emptySet(), "authenticatorType"
        )

    private val userVerificationAdapter: JsonAdapter<PostPreMakeCredentialV1BodyUserVerification?> =
        moshi.adapter(
            PostPreMakeCredentialV1BodyUserVerification::class.java,
            emptySet(), "userVerification"
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "verificationText"
    )

    @Volatile
    private var constructorRef: Constructor<PostPreMakeCredentialV1Body?>? =
        null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PostPreMakeCredentialV1Body? {
        var attestation: PostPreMakeCredentialV1BodyAttestation? = null
        var authenticatorType: PostPreMakeCredentialV1BodyAuthenticatorType? = null
        var userVerification: PostPreMakeCredentialV1BodyUserVerification? = null
        var verificationText: String? = null
        // Every bit starts set, meaning "use the default"; bit 0 is attestation, bit 1
        // authenticator type and bit 2 user verification, each cleared when its key is read. A key
        // whose value is JSON null still clears its bit, so that field gets null rather than its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attestation = attestationAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    authenticatorType = authenticatorTypeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    userVerification = userVerificationAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    verificationText = stringAdapter.fromJson(reader)
                    // An explicit null is rejected here, unlike the three other fields, which
                    // accept null.
                    if (verificationText == null) {
                        throw Util.unexpectedNull(
                            "verificationText", "verification_text",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x8 is -1 with bits 0 to 2 cleared (-1 & ~1 & ~2 & ~4 = -8), so it matches only when
        // all three optional keys appeared; any missing key leaves its bit set and takes the
        // reflective path.
        if (mask == -0x8) {
            if (verificationText == null) {
                throw Util.missingProperty(
                    "verificationText", "verification_text", reader
                )
            }
            return PostPreMakeCredentialV1Body(
                attestation, authenticatorType, userVerification,
                verificationText
            )
        } else {
            @Suppress("ReplaceNotNullAssertionWithElvisReturn")
            var localConstructorRef: Constructor<PostPreMakeCredentialV1Body?>? =
                this.constructorRef
            if (localConstructorRef == null) {
                // The parameters are the four fields plus the int mask and Moshi's marker type,
                // which is the shape Kotlin gives the constructor that fills in defaults.
                localConstructorRef = PostPreMakeCredentialV1Body::class.java.getDeclaredConstructor(
                    PostPreMakeCredentialV1BodyAttestation::class.java,
                    PostPreMakeCredentialV1BodyAuthenticatorType::class.java,
                    PostPreMakeCredentialV1BodyUserVerification::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructorRef
            }
            // Example: a body with only verification_text leaves the mask at -1, so all three
            // optional fields take their defaults.
            if (verificationText == null) {
                throw Util.missingProperty(
                    "verificationText", "verification_text", reader
                )
            } else
                return localConstructorRef!!.newInstance(
                    attestation,
                    authenticatorType,
                    userVerification,
                    verificationText,
                    mask,
                    null
                )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PostPreMakeCredentialV1Body?) {
        // Null values are refused; a caller that needs null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time; whether keys with null values appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("attestation")
        attestationAdapter.toJson(writer, value_.attestation)
        writer.name("authenticator_type")
        authenticatorTypeAdapter.toJson(writer, value_.authenticatorType)
        writer.name("user_verification")
        userVerificationAdapter.toJson(writer, value_.userVerification)
        writer.name("verification_text")
        stringAdapter.toJson(writer, value_.verificationText)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is exactly the length of the appended text.
        return StringBuilder(49).apply { append("GeneratedJsonAdapter(PostPreMakeCredentialV1Body)") }
            .toString()
    }
}
