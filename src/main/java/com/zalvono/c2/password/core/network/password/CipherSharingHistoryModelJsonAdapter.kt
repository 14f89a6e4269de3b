/*
 * Converts CipherSharingHistoryModel to and from a JSON object with Moshi, using snake_case keys
 * such as cipher_id and view_limit. The child adapters are obtained once from the Moshi instance
 * when this adapter is built, and both directions reuse them for every field. fromJson gathers
 * values into local nullables and rejects an explicit null in a non-nullable field. After the
 * object closes it reports any required field that never appeared. A bit mask records which of the
 * three fields with defaults (data_version, encryption_key_id, vault_id) were present, and toJson
 * writes every field back in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CipherSharingHistoryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CipherSharingHistoryModel>() {
    /**
     * The keys follow the order of the model's constructor parameters. Each key's position is both
     * the index matched in fromJson's branches and, for positions 5, 6 and 19, the bit cleared in
     * the defaults mask. Reordering or inserting a key therefore means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id", "created_at",
            "creator_id", "creator_name", "data", "data_version", "encryption_key_id",
            "expired_at", "history_id", "otp", "recipients", "revoker_id", "revoker_name",
            "sharing_code", "sharing_key", "sharing_type", "status", "total_view_count", "type",
            "vault_id", "view_limit")

    /**
     * This single non-null String adapter serves every required string field. The last argument
     * names a property only for lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cipherId")

    /**
     * This adapter is used for the primitive long fields created_at, expired_at and
     * total_view_count. A JSON null read through it becomes an unexpectedNull error in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    /**
     * The boxed Long type lets data_version hold null, matching the Long::class.javaObjectType
     * slot in the reflective constructor signature.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dataVersion")

    /**
     * This adapter is shared by encryption_key_id and vault_id, the two string fields that may be
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "encryptionKeyId")

    /**
     * It reads and writes the otp flag, which fromJson requires to be non-null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "otp")

    /**
     * The adapter is built from a parameterized List<RecipientHistoryModel> type, so each array
     * element goes through Moshi's adapter for that element class.
     */
    private val listOfRecipientHistoryModelAdapter:
            JsonAdapter<List<RecipientHistoryModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipientHistoryModel::class.java), emptySet(), "recipients")

    /**
     * This adapter and the two enum adapters after it come from the Moshi instance, so the mapping
     * between enum constants and JSON strings is whatever those adapters define.
     */
    private val sharingTypeEnumAdapter: JsonAdapter<SharingTypeEnum> =
            moshi.adapter(SharingTypeEnum::class.java, emptySet(), "sharingType")

    private val cipherSharingStatusEnumAdapter: JsonAdapter<CipherSharingStatusEnum> =
            moshi.adapter(CipherSharingStatusEnum::class.java, emptySet(), "status")

    private val viewLimitEnumAdapter: JsonAdapter<ViewLimitEnum> =
            moshi.adapter(ViewLimitEnum::class.java, emptySet(), "viewLimit")

    @Volatile
    private var constructorRef: Constructor<CipherSharingHistoryModel>? = null

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CipherSharingHistoryModel").append(')')
    }

    /**
     * The object is read in a single pass. Each known key fills its local variable, a repeated key
     * overwrites the earlier value, and unknown keys are skipped. A required field that appears as
     * null fails at once, while a required field that is absent fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): CipherSharingHistoryModel {
        var cipherId: String? = null
        var createdAt: Long? = null
        var creatorId: String? = null
        var creatorName: String? = null
        var data: String? = null
        var dataVersion: Long? = null
        var encryptionKeyId: String? = null
        var expiredAt: Long? = null
        var historyId: String? = null
        var otp: Boolean? = null
        var recipients: List<RecipientHistoryModel>? = null
        var revokerId: String? = null
        var revokerName: String? = null
        var sharingCode: String? = null
        var sharingKey: String? = null
        var sharingType: SharingTypeEnum? = null
        var status: CipherSharingStatusEnum? = null
        var totalViewCount: Long? = null
        var type: String? = null
        var vaultId: String? = null
        var viewLimit: ViewLimitEnum? = null
        // The mask starts with every bit set. Reading a defaulted field clears the bit at its
        // constructor position, and any bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value are both consumed, so extra fields are ignored
                    // instead of breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The first argument is the Kotlin property name and the second is the JSON
                    // key. Both appear in the JsonDataException message, together with the
                    // reader's path.
                    cipherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherId",
                            "cipher_id", reader)
                }
                1 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)
                }
                2 -> {
                    creatorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorId",
                            "creator_id", reader)
                }
                3 -> {
                    creatorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorName",
                            "creator_name", reader)
                }
                4 -> {
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                            reader)
                }
                5 -> {
                    // An explicit JSON null still clears bit 5, so the model receives null rather
                    // than its default. Only an absent key keeps the default.
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    encryptionKeyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    expiredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
                            "expired_at", reader)
                }
                8 -> {
                    historyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("historyId",
                            "history_id", reader)
                }
                9 -> {
                    otp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp", "otp",
                            reader)
                }
                10 -> {
                    recipients = listOfRecipientHistoryModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("recipients", "recipients", reader)
                }
                11 -> {
                    revokerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revokerId",
                            "revoker_id", reader)
                }
                12 -> {
                    revokerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revokerName",
                            "revoker_name", reader)
                }
                13 -> {
                    sharingCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharingCode",
                            "sharing_code", reader)
                }
                14 -> {
                    sharingKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharingKey",
                            "sharing_key", reader)
                }
                15 -> {
                    sharingType = sharingTypeEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sharingType", "sharing_type", reader)
                }
                16 -> {
                    status = cipherSharingStatusEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                17 -> {
                    totalViewCount = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalViewCount", "total_view_count", reader)
                }
                18 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                19 -> {
                    vaultId = nullableStringAdapter.fromJson(reader)
                    // Bit 19 is vault_id's constructor position, not its rank among the nullable
                    // fields.
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    viewLimit = viewLimitEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "viewLimit", "view_limit", reader)
                }
            }
        }
        reader.endObject()
        // 0xfff7ff9f is -1 with bits 5, 6 and 19 cleared, meaning data_version, encryption_key_id
        // and vault_id all appeared. If vault_id is missing, mask0 stays 0xffffff9f, the test
        // fails, and the reflective path lets the model's default fill vault_id.
        if (mask0 == 0xfff7ff9f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CipherSharingHistoryModel(
                cipherId = cipherId ?: throw Util.missingProperty("cipherId", "cipher_id", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                creatorId = creatorId ?: throw Util.missingProperty("creatorId", "creator_id",
                        reader),
                creatorName = creatorName ?: throw Util.missingProperty("creatorName", "creator_name",
                        reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
                historyId = historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
                otp = otp ?: throw Util.missingProperty("otp", "otp", reader),
                recipients = recipients ?: throw Util.missingProperty("recipients", "recipients", reader),
                revokerId = revokerId ?: throw Util.missingProperty("revokerId", "revoker_id", reader),
                revokerName = revokerName ?: throw Util.missingProperty("revokerName", "revoker_name",
                        reader),
                sharingCode = sharingCode ?: throw Util.missingProperty("sharingCode", "sharing_code",
                        reader),
                sharingKey = sharingKey ?: throw Util.missingProperty("sharingKey", "sharing_key",
                        reader),
                sharingType = sharingType ?: throw Util.missingProperty("sharingType", "sharing_type",
                        reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                totalViewCount = totalViewCount ?: throw Util.missingProperty("totalViewCount",
                        "total_view_count", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                viewLimit = viewLimit ?: throw Util.missingProperty("viewLimit", "view_limit", reader),
                dataVersion = dataVersion,
                encryptionKeyId = encryptionKeyId,
                vaultId = vaultId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CipherSharingHistoryModel> = this.constructorRef ?:
                    CipherSharingHistoryModel::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Long::class.javaObjectType, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, SharingTypeEnum::class.java, CipherSharingStatusEnum::class.java,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    ViewLimitEnum::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the constructor's declared order, not the named order of the
            // direct call. mask0 fills the Int slot and null fills the marker slot. Required
            // fields are still checked here, so a missing one throws before instantiation.
            return localConstructor.newInstance(
                cipherId ?: throw Util.missingProperty("cipherId", "cipher_id", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                creatorId ?: throw Util.missingProperty("creatorId", "creator_id", reader),
                creatorName ?: throw Util.missingProperty("creatorName", "creator_name", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                encryptionKeyId,
                expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
                historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
                otp ?: throw Util.missingProperty("otp", "otp", reader),
                recipients ?: throw Util.missingProperty("recipients", "recipients", reader),
                revokerId ?: throw Util.missingProperty("revokerId", "revoker_id", reader),
                revokerName ?: throw Util.missingProperty("revokerName", "revoker_name", reader),
                sharingCode ?: throw Util.missingProperty("sharingCode", "sharing_code", reader),
                sharingKey ?: throw Util.missingProperty("sharingKey", "sharing_key", reader),
                sharingType ?: throw Util.missingProperty("sharingType", "sharing_type", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                totalViewCount ?: throw Util.missingProperty("totalViewCount", "total_view_count",
                        reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                vaultId,
                viewLimit ?: throw Util.missingProperty("viewLimit", "view_limit", reader),
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * All 21 keys are written in options order. The nullable fields go through the nullable
     * adapters, and whether their null values appear in the output depends on the writer's
     * serializeNulls setting. A null root value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CipherSharingHistoryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id")
        stringAdapter.toJson(writer, value_.cipherId)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("creator_id")
        stringAdapter.toJson(writer, value_.creatorId)
        writer.name("creator_name")
        stringAdapter.toJson(writer, value_.creatorName)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value_.dataVersion)
        writer.name("encryption_key_id")
        nullableStringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("expired_at")
        longAdapter.toJson(writer, value_.expiredAt)
        writer.name("history_id")
        stringAdapter.toJson(writer, value_.historyId)
        writer.name("otp")
        booleanAdapter.toJson(writer, value_.otp)
        writer.name("recipients")
        listOfRecipientHistoryModelAdapter.toJson(writer, value_.recipients)
        writer.name("revoker_id")
        stringAdapter.toJson(writer, value_.revokerId)
        writer.name("revoker_name")
        stringAdapter.toJson(writer, value_.revokerName)
        writer.name("sharing_code")
        stringAdapter.toJson(writer, value_.sharingCode)
        writer.name("sharing_key")
        stringAdapter.toJson(writer, value_.sharingKey)
        writer.name("sharing_type")
        sharingTypeEnumAdapter.toJson(writer, value_.sharingType)
        writer.name("status")
        cipherSharingStatusEnumAdapter.toJson(writer, value_.status)
        writer.name("total_view_count")
        longAdapter.toJson(writer, value_.totalViewCount)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("vault_id")
        nullableStringAdapter.toJson(writer, value_.vaultId)
        writer.name("view_limit")
        viewLimitEnumAdapter.toJson(writer, value_.viewLimit)
        writer.endObject()
    }
}
