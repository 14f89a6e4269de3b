/*
 * Converts PutTenantSettingsV1Body to and from JSON, recording in a bit mask whether its single
 * optional setting appeared. If it did, the constructor is called directly. Otherwise the Kotlin
 * defaults constructor is found by reflection, cached in a volatile field and invoked with the
 * mask. Unknown keys are skipped.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantSettingsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantSettingsV1Body>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("allow_sharing_tenant_vault_cipher_to_anyone")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "allowSharingTenantVaultCipherToAnyone")

    /**
     * This is cached after the first parse that lacks the setting and reused by later ones; it is
     * volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<PutTenantSettingsV1Body>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PutTenantSettingsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantSettingsV1Body {
        var allowSharingTenantVaultCipherToAnyone: Boolean? = null
        // Bit 0 stays set until the setting is read, and it is cleared even when the value is JSON
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allowSharingTenantVaultCipherToAnyone = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so the key was present.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutTenantSettingsV1Body(
                allowSharingTenantVaultCipherToAnyone = allowSharingTenantVaultCipherToAnyone
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<PutTenantSettingsV1Body> = this.constructorRef ?:
                PutTenantSettingsV1Body::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // A mask of -1 keeps bit 0 set, so the defaults constructor substitutes null for the
        // setting; the final null fills the marker parameter.
        return localConstructor.newInstance(
                allowSharingTenantVaultCipherToAnyone,
                mask0,
                null
        )
    }

    /**
     * A null body throws; a null setting is passed on to the Boolean adapter as a null value.
     */
    override fun toJson(writer: JsonWriter, value_: PutTenantSettingsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("allow_sharing_tenant_vault_cipher_to_anyone")
        nullableBooleanAdapter.toJson(writer,
                value_.allowSharingTenantVaultCipherToAnyone)
        writer.endObject()
    }
}
