/*
 * Converts PostCipherSharingV1Body to and from JSON through Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and hands the value to a per-type adapter
 * fetched once when the adapter is built. It also records in a bit mask which optional keys
 * appeared. If all five optional keys appeared it calls the primary constructor; otherwise it
 * calls the Kotlin default-argument constructor through reflection, passing the mask so absent
 * fields take their null defaults. toJson writes all thirteen keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCipherSharingV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCipherSharingV1Body>() {
    /**
     * The index of each name here is what selectName returns, and it must match the when branches
     * in fromJson; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id",
            "data", "data_version", "encryption_key_id", "expires_after", "otp", "recipients",
            "sharing_key", "sharing_type", "source", "type", "vault_id", "view_limit")

    /**
     * Shared by the four required String fields; a null from it is rejected by the callers in
     * fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cipherId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "dataVersion")

    /**
     * Used for both encryption_key_id and vault_id, which may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "encryptionKeyId")

    private val linkExpirationEnumAdapter: JsonAdapter<LinkExpirationEnum> =
            moshi.adapter(LinkExpirationEnum::class.java, emptySet(), "expiresAfter")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "otp")

    /**
     * Built for the parameterized List<EmailModel> type, so each element is read and written
     * through EmailModel's own adapter.
     */
    private val nullableListOfEmailModelAdapter: JsonAdapter<List<EmailModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EmailModel::class.java), emptySet(), "recipients")

    private val sharingTypeEnumAdapter: JsonAdapter<SharingTypeEnum> =
            moshi.adapter(SharingTypeEnum::class.java, emptySet(), "sharingType")

    private val vaultSourceEnumAdapter: JsonAdapter<VaultSourceEnum> =
            moshi.adapter(VaultSourceEnum::class.java, emptySet(), "source")

    private val viewLimitEnumAdapter: JsonAdapter<ViewLimitEnum> =
            moshi.adapter(ViewLimitEnum::class.java, emptySet(), "viewLimit")

    @Volatile
    private var constructorRef: Constructor<PostCipherSharingV1Body>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PostCipherSharingV1Body"})"
    }

    /**
     * Duplicate keys overwrite earlier values, so the last occurrence of a key wins.
     */
    override fun fromJson(reader: JsonReader): PostCipherSharingV1Body {
        var cipherId1: String? = null
        var data1: String? = null
        var dataVersion1: Long? = null
        var encryptionKeyId1: String? = null
        var expiresAfter1: LinkExpirationEnum? = null
        var otp1: Boolean? = null
        var recipients1: List<EmailModel>? = null
        var sharingKey1: String? = null
        var sharingType1: SharingTypeEnum? = null
        var source1: VaultSourceEnum? = null
        var type1: String? = null
        var vaultId1: String? = null
        var viewLimit1: ViewLimitEnum? = null
        // All 32 bits start set, meaning "use the default". Reading an optional key clears the bit
        // at that parameter's position: dataVersion 2, encryptionKeyId 3, otp 5, recipients 6,
        // vaultId 11. An explicit JSON null still clears the bit, which yields the same null as
        // the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key present with a JSON null fails here at once, before the rest
                    // of the object is read.
                    cipherId1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherId",
                            "cipher_id", reader)
                }

                1 -> {
                    data1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                            reader)
                }

                2 -> {
                    dataVersion1 = nullableLongAdapter.fromJson(reader)
                    // Clears bit 2: -1 and 0xfffffffb leaves 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    encryptionKeyId1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    expiresAfter1 = linkExpirationEnumAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiresAfter", "expires_after", reader)
                }
                5 -> {
                    otp1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    recipients1 = nullableListOfEmailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sharingKey1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharingKey",
                            "sharing_key", reader)
                }

                8 -> {
                    sharingType1 = sharingTypeEnumAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sharingType", "sharing_type", reader)
                }

                9 -> {
                    source1 = vaultSourceEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                            "source", reader)
                }

                10 -> {
                    type1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }

                11 -> {
                    vaultId1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    viewLimit1 = viewLimitEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewLimit",
                            "view_limit", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffff793 is -1 with bits 2, 3, 5, 6 and 11 cleared, so this branch runs only when
        // every optional key appeared. No defaults are needed then, and reflection is skipped.
        if (mask0 == 0xfffff793.toInt()) {
            // A required key that is missing altogether is reported here, after endObject, naming
            // both the property and its JSON key.
            return PostCipherSharingV1Body(
                    cipherId = cipherId1 ?: throw Util.missingProperty("cipherId",
                            "cipher_id", reader),
                    data = data1 ?: throw Util.missingProperty("data_", "data", reader),
                    dataVersion = dataVersion1,
                    encryptionKeyId = encryptionKeyId1,
                    expiresAfter = expiresAfter1 ?: throw Util.missingProperty("expiresAfter",
                            "expires_after", reader),
                    otp = otp1,
                    recipients = recipients1,
                    sharingKey = sharingKey1 ?: throw Util.missingProperty("sharingKey",
                            "sharing_key", reader),
                    sharingType = sharingType1 ?: throw Util.missingProperty("sharingType",
                            "sharing_type", reader),
                    source = source1 ?: throw Util.missingProperty("source", "source", reader),
                    type = type1 ?: throw Util.missingProperty("type", "type", reader),
                    vaultId = vaultId1,
                    viewLimit = viewLimit1 ?: throw Util.missingProperty("viewLimit",
                            "view_limit", reader)
            )
        }
        // The thirteen property types followed by an Int mask and the marker type select the
        // synthetic default-argument constructor. The lookup runs only while constructorRef is
        // empty, and its result is reused afterwards.
        val localConstructor: Constructor<PostCipherSharingV1Body> =
            this.constructorRef ?: PostCipherSharingV1Body::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Long::class.javaObjectType, String::class.java,
                LinkExpirationEnum::class.java, Boolean::class.javaObjectType,
                List::class.java, String::class.java, SharingTypeEnum::class.java,
                VaultSourceEnum::class.java, String::class.java, String::class.java,
                ViewLimitEnum::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: input with otp as the only optional key leaves mask0 = 0xffffffdf. Bits 2, 3, 6
        // and 11 stay set, so dataVersion, encryptionKeyId, recipients and vaultId take their
        // defaults, while otp keeps the parsed value. Required fields are checked the same way as
        // on the direct path.
        return localConstructor.newInstance(
            cipherId1 ?: throw Util.missingProperty("cipherId", "cipher_id", reader),
            data1 ?: throw Util.missingProperty("data_", "data", reader),
            dataVersion1,
            encryptionKeyId1,
            expiresAfter1 ?: throw Util.missingProperty("expiresAfter", "expires_after", reader),
            otp1,
            recipients1,
            sharingKey1 ?: throw Util.missingProperty("sharingKey", "sharing_key", reader),
            sharingType1 ?: throw Util.missingProperty("sharingType", "sharing_type", reader),
            source1 ?: throw Util.missingProperty("source", "source", reader),
            type1 ?: throw Util.missingProperty("type", "type", reader),
            vaultId1,
            viewLimit1 ?: throw Util.missingProperty("viewLimit", "view_limit", reader),
            mask0,
            /* DefaultConstructorMarker= */ null)
    }

    /**
     * Writes keys in declaration order, whatever order they had when read.
     */
    override fun toJson(writer: JsonWriter, value: PostCipherSharingV1Body?): Unit {
        // A null value is refused rather than written as JSON null; wrapping this adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id")
        stringAdapter.toJson(writer, value.cipherId)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        // Nullable properties are passed to their adapters even when null, and whether the key is
        // then emitted follows the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.dataVersion)
        writer.name("encryption_key_id")
        nullableStringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("expires_after")
        linkExpirationEnumAdapter.toJson(writer, value.expiresAfter)
        writer.name("otp")
        nullableBooleanAdapter.toJson(writer, value.otp)
        writer.name("recipients")
        nullableListOfEmailModelAdapter.toJson(writer, value.recipients)
        writer.name("sharing_key")
        stringAdapter.toJson(writer, value.sharingKey)
        writer.name("sharing_type")
        sharingTypeEnumAdapter.toJson(writer, value.sharingType)
        writer.name("source")
        vaultSourceEnumAdapter.toJson(writer, value.source)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("vault_id")
        nullableStringAdapter.toJson(writer, value.vaultId)
        writer.name("view_limit")
        viewLimitEnumAdapter.toJson(writer, value.viewLimit)
        writer.endObject()
    }
}
