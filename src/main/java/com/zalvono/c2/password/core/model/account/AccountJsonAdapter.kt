/*
 * Moshi adapter for Account that treats all four keys as required. fromJson fills a nullable local
 * per key while scanning the object, then builds the Account only after endObject, throwing if any
 * key never appeared. toJson writes the same four keys in a fixed order, handing each value to an
 * adapter obtained from Moshi at construction.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.network.partner.MspRole

class AccountJsonAdapter (moshi: Moshi) : JsonAdapter<Account>() {

    /**
     * Position in this list is the index selectName returns, which the when branches below match.
     */
    private val options = JsonReader.Options.of(
        "passwordUser",
        "encryptionKeyUser",
        "mspRole",
        "tosSeen"
    )

    /**
     * Resolved once when the adapter is built, not on every read.
     */
    private val passwordUserAdapter = moshi.adapter<PasswordUser>(PasswordUser::class.java, emptySet(), "passwordUser")
    private val encryptionKeyUserAdapter = moshi.adapter<EncryptionKeyUser>(EncryptionKeyUser::class.java, emptySet(), "encryptionKeyUser")
    private val mspRoleAdapter = moshi.adapter<MspRole>(MspRole::class.java, emptySet(), "mspRole")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "tosSeen")

    override fun fromJson(reader: JsonReader): Account {
        // Null means not seen yet; after the loop a null here becomes a missing-property error.
        var passwordUser: PasswordUser? = null
        var encryptionKeyUser: EncryptionKeyUser? = null
        var mspRole: MspRole? = null
        var tosSeen: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key fails at once with unexpectedNull, unknown keys are
            // skipped with their values, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    passwordUser = passwordUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("passwordUser", "passwordUser", reader)
                }
                1 -> {
                    encryptionKeyUser = encryptionKeyUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("encryptionKeyUser", "encryptionKeyUser", reader)
                }
                2 -> {
                    mspRole = mspRoleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mspRole", "mspRole", reader)
                }
                3 -> {
                    tosSeen = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tosSeen", "tosSeen", reader)
                }
            }
        }
        reader.endObject()

        // Checks run in argument order, so with several keys absent the error names the first of
        // passwordUser, encryptionKeyUser, mspRole, tosSeen.
        return Account(
            passwordUser ?: throw Util.missingProperty("passwordUser", "passwordUser", reader),
            encryptionKeyUser ?: throw Util.missingProperty("encryptionKeyUser", "encryptionKeyUser", reader),
            mspRole ?: throw Util.missingProperty("mspRole", "mspRole", reader),
            tosSeen ?: throw Util.missingProperty("tosSeen", "tosSeen", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Account?) {
        // A null Account is rejected; callers wanting null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passwordUser")
        passwordUserAdapter.toJson(writer, value_.passwordUser)
        writer.name("encryptionKeyUser")
        encryptionKeyUserAdapter.toJson(writer, value_.encryptionKeyUser)
        writer.name("mspRole")
        mspRoleAdapter.toJson(writer, value_.mspRole)
        writer.name("tosSeen")
        booleanAdapter.toJson(writer, value_.tosSeen)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Account)"
    }
}
