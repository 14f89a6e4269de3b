/*
 * Converts PatchTenantVaultAdminIgnoreAlertsRestoredV1Body to and from JSON where "ignores" may be
 * null or absent. While parsing, mask0 records whether the key appeared. If it did, the Kotlin
 * constructor is called directly. If it did not, the defaults constructor is looked up once,
 * cached in constructorRef and called reflectively, so the property's declared default applies.
 * toJson rejects a null body and passes the list, or null, to the list adapter under "ignores".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchTenantVaultAdminIgnoreAlertsRestoredV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PatchTenantVaultAdminIgnoreAlertsRestoredV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ignores")

    /**
     * This adapter's result is accepted as-is, null included, matching the nullable property.
     */
    private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
            JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

    @Volatile
    private var constructorRef: Constructor<PatchTenantVaultAdminIgnoreAlertsRestoredV1Body>? = null

    /**
     * 69 = 21 (prefix) + 47 (type name) + 1 (")").
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("PatchTenantVaultAdminIgnoreAlertsRestoredV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PatchTenantVaultAdminIgnoreAlertsRestoredV1Body {
        var ignores: List<PatchVaultIgnoreAlertModel>? = null
        // Bit 0 stands for "ignores", and a set bit means "use the default". Starting at -1 sets
        // all bits, so nothing has been supplied yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ignores = nullableListOfPatchVaultIgnoreAlertModelAdapter.fromJson(reader)
                    // 0xfffffffe is -2 as an Int, bit 0 cleared. For example, {"ignores":null}
                    // ends with mask0 = -2 and ignores = null.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only defaulted parameter was supplied. For {} mask0 stays -1 and the
        // reflective branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PatchTenantVaultAdminIgnoreAlertsRestoredV1Body(
                ignores = ignores
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PatchTenantVaultAdminIgnoreAlertsRestoredV1Body> =
                this.constructorRef ?:
                PatchTenantVaultAdminIgnoreAlertsRestoredV1Body::class.java
                    .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 = -1 tells the constructor to substitute the declared default (null) for
            // ignores. The trailing null fills the marker parameter, whose type is part of the
            // signature looked up above.
            localConstructor.newInstance(
                ignores,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PatchTenantVaultAdminIgnoreAlertsRestoredV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ignores")
        nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
        writer.endObject()
    }
}
