/*
 * Reads and writes PutTenantVaultsCipherTrashedByIdv1Body as JSON with the keys
 * "cipher_last_modified_at" and "trashed", using a nullable Long adapter and a primitive Boolean
 * adapter. Unknown keys are skipped, and a missing or null "trashed" is an error. An absent
 * timestamp leaves bit 0 of the mask set. Then the reflective default-argument constructor, cached
 * in constructorRef, supplies the null default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantVaultsCipherTrashedByIdv1BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<PutTenantVaultsCipherTrashedByIdv1Body>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
            "trashed")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "trashed")

    @Volatile
    private var constructorRef: Constructor<PutTenantVaultsCipherTrashedByIdv1Body>? = null

    override fun toString(): String =
            StringBuilder(60).append("GeneratedJsonAdapter(PutTenantVaultsCipherTrashedByIdv1" +
                    "Body)").toString()

    override fun fromJson(reader: JsonReader): PutTenantVaultsCipherTrashedByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        // This is nullable only so a missing key can be detected, because the constructor needs a
        // definite Boolean.
        var trashed: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)){
                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> trashed =
                        booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("trashed", "trashed", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to put the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"cipher_last_modified_at":5,"trashed":true} the mask is -2 and the direct
        // constructor runs. For {"trashed":false} it stays -1 and the default-argument path runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            PutTenantVaultsCipherTrashedByIdv1Body(
                cipherLastModifiedAt = cipherLastModifiedAt,
                trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader)
            )
        } else {
            val localConstructor =
                    constructorRef ?:
            PutTenantVaultsCipherTrashedByIdv1Body::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Arguments follow the lookup's parameter order: timestamp, flag, default mask, then
            // null for the marker parameter.
            localConstructor.newInstance(
                cipherLastModifiedAt,
                trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PutTenantVaultsCipherTrashedByIdv1Body?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always emitted in declaration order, and a null timestamp is passed to
        // the nullable adapter rather than skipped here.
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value_.trashed)
        writer.endObject()
    }
}
