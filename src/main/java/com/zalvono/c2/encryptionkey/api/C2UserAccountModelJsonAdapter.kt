/*
 * Reads and writes C2UserAccountModel JSON with two required keys, "account_id" and
 * "last_modified_at", and an optional "status". Required values are checked as they are read and
 * again after the object ends. Only "status" affects the mask that picks between the primary
 * constructor and a cached defaults constructor. The status adapter comes from Moshi, so the
 * string form of the status is whatever the C2UserAccountModelStatus adapter defines.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class C2UserAccountModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<C2UserAccountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_id",
        "last_modified_at", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastModifiedAt")

    private val nullableC2UserAccountModelStatusAdapter:
            JsonAdapter<C2UserAccountModelStatus?> =
        moshi.adapter(C2UserAccountModelStatus::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<C2UserAccountModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("C2UserAccountModel").append(')') }

    override fun fromJson(reader: JsonReader): C2UserAccountModel = reader.run {
        var accountId: String? = null
        var lastModifiedAt: Long? = null
        var status: C2UserAccountModelStatus? = null
        // Only bit 2 (status) is tracked; the required keys never clear bits because they have no
        // default.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                    // An explicit null for a required key fails at once, naming both the property
                    // and the JSON key; a missing key is only caught after endObject.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "account_id", reader)
                    }
                }
                1 -> {
                    lastModifiedAt = longAdapter.fromJson(reader)
                    if (lastModifiedAt == null) {
                        throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                    }
                }
                2 -> {
                    status = nullableC2UserAccountModelStatusAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // -5 is -1 with bit 2 cleared, meaning "status" was present. Example:
        // {"account_id":"a","last_modified_at":1} keeps the mask at -1, so the defaults
        // constructor supplies status.
        if (mask == -5) {
            C2UserAccountModel(
                accountId = accountId ?: throw Util.missingProperty("accountId", "account_id",
                    reader),
                lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                    "last_modified_at", reader),
                status = status,
            )
        } else {
            // The signature uses a primitive long to match the non-null Long property, followed by
            // the mask and the marker.
            val localConstructor = constructorRef ?: C2UserAccountModel::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                C2UserAccountModelStatus::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Required values are checked again here, so a missing "account_id" throws
            // missingProperty on both paths.
            localConstructor.newInstance(
                accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
                lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at",
                    reader),
                status,
                mask,
                null
            )
        }
    }

    /**
     * All three names are written; a null status is passed to its adapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: C2UserAccountModel?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        name("status")
        nullableC2UserAccountModelStatusAdapter.toJson(writer, value_.status)
        endObject()
    }
}
