/*
 * Reads and writes DeleteTenantVaultsCiphersV1Body as JSON, where ids is required and hashes is
 * optional with a default. A default can only be applied through the data class's synthetic
 * defaults constructor, so fromJson records in mask0 whether hashes was seen. It then calls either
 * the plain constructor or, by reflection, the synthetic one, which is looked up once and cached
 * in constructorRef. Both list properties use String-list adapters from the same Moshi instance,
 * one nullable and one not.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeleteTenantVaultsCiphersV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantVaultsCiphersV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hashes", "ids")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "hashes")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "ids")

    @Volatile
    private var constructorRef: Constructor<DeleteTenantVaultsCiphersV1Body>? = null

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DeleteTenantVaultsCiphersV1Body").append(')') }

    public override fun fromJson(reader: JsonReader): DeleteTenantVaultsCiphersV1Body {
        // Bit 0 set means hashes was not in the JSON and must take its default; -1 starts with
        // every bit set.
        var mask0 = -1
        var hashes: List<String>? = null
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for hashes is accepted and still counts as present, so
                    // the default is not applied.
                    hashes = nullableListOfStringAdapter.fromJson(reader)
                    // note the mask change
                    mask0 = mask0 and -2
                }
                1 -> {
                    ids = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ids", "ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"ids":["a"],"hashes":["h"]}, mask0 becomes -1 and -2 = 0xfffffffe, so the direct
        // path runs; for {"ids":["a"]} it stays -1 and falls through to the reflective call.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeleteTenantVaultsCiphersV1Body(
                hashes = hashes,
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST", "RedundantSuppression")
        val localConstructor: Constructor<DeleteTenantVaultsCiphersV1Body> =
                this.constructorRef ?: DeleteTenantVaultsCiphersV1Body::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments are hashes, ids, the mask telling the constructor which parameters to default,
        // and null for the marker parameter; ids is still checked, so a missing one throws here
        // too.
        return localConstructor.newInstance(
            hashes,
            ids ?: throw Util.missingProperty("ids", "ids", reader),
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DeleteTenantVaultsCiphersV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashes")
        nullableListOfStringAdapter.toJson(writer, value_.hashes)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
