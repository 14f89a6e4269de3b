/*
 * Converts ActivityLogModel to and from a JSON object with snake_case keys using Moshi. The
 * constructor resolves one delegate adapter per value type. fromJson matches each key by its
 * position in options, hands the value to a delegate, and records in mask0 which defaulted
 * constructor parameters were seen. If every such parameter was present it calls the constructor
 * directly; otherwise it calls, through a reflected constructor cached in constructorRef, the
 * constructor variant that fills the missing parameters with their defaults. toJson writes every
 * property back in the same key order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are looked up once here from the given Moshi, so building this adapter
 * needs adapters for the four enum types to resolve; properties of the same type share one
 * delegate.
 */
internal class ActivityLogModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActivityLogModel>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; adding or reordering a key means renumbering those branches and
     * their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id_hashes",
            "cipher_ids", "created_at", "destination_vault_id", "enabled", "encrypted_emails",
            "event_type", "group_ids", "id", "log_type", "new_name_by_psk",
            "new_name_encryption_key_id", "new_unlock_time", "old_name_by_psk",
            "old_name_encryption_key_id", "old_unlock_time", "permission", "role", "sharing_code",
            "source_vault_id", "trashed", "triggered_by_id", "user_ids", "vault_ids")

    /**
     * The label names cipherIdHashes, but this one delegate also serves cipher_ids,
     * encrypted_emails, group_ids, user_ids and vault_ids.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "cipherIdHashes")

    /**
     * Resolved for the primitive long type, so created_at has to be a JSON number; any null result
     * is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "createdAt")

    /**
     * Shared by all optional string properties, from destination_vault_id to source_vault_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "destinationVaultId")

    /**
     * Uses the boxed Boolean type so that a JSON null is accepted for enabled and trashed.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    private val activityEventTypeEnumAdapter: JsonAdapter<ActivityEventTypeEnum> =
            moshi.adapter(ActivityEventTypeEnum::class.java, emptySet(), "eventType")

    /**
     * Non-null String delegate shared by the required id and triggered_by_id; it is separate from
     * the nullable string delegate above.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val activityLogTypeEnumAdapter: JsonAdapter<ActivityLogTypeEnum> =
            moshi.adapter(ActivityLogTypeEnum::class.java, emptySet(), "logType")

    /**
     * One delegate reads both new_unlock_time and old_unlock_time, and both may be null.
     */
    private val nullableUnlockTimeEnumAdapter: JsonAdapter<UnlockTimeEnum?> =
            moshi.adapter(UnlockTimeEnum::class.java, emptySet(), "newUnlockTime")

    private val nullableVaultMemberPermissionEnumAdapter:
            JsonAdapter<VaultMemberPermissionEnum?> =
            moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

    private val nullableC2UserRoleEnumAdapter: JsonAdapter<C2UserRoleEnum?> =
            moshi.adapter(C2UserRoleEnum::class.java, emptySet(), "role")

    @Volatile
    private var constructorRef: Constructor<ActivityLogModel>? = null

    /**
     * 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for the
     * class name and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ActivityLogModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivityLogModel {
        reader.beginObject()
        // Bit i stands for constructor parameter i, in the order of the reflected signature below.
        // All 32 bits start set, and each branch for a defaulted parameter clears its own bit:
        // cipher_ids is parameter 1, so 0xfffffffd clears bit 1. The branches for created_at,
        // event_type, id, log_type and triggered_by_id never touch the mask.
        var mask0 = -1
        // Every slot starts null. For defaulted parameters the mask, not the null, records whether
        // the key was present, so an explicit JSON null still clears the bit and overrides the
        // default with null.
        var cipherIdHashes: List<String>? = null
        var cipherIds: List<String>? = null
        var createdAt: Long? = null
        var destinationVaultId: String? = null
        var enabled: Boolean? = null
        var encryptedEmails: List<String>? = null
        var eventType: ActivityEventTypeEnum? = null
        var groupIds: List<String>? = null
        var id: String? = null
        var logType: ActivityLogTypeEnum? = null
        var newNameByPsk: String? = null
        var newNameEncryptionKeyId: String? = null
        var newUnlockTime: UnlockTimeEnum? = null
        var oldNameByPsk: String? = null
        var oldNameEncryptionKeyId: String? = null
        var oldUnlockTime: UnlockTimeEnum? = null
        var permission: VaultMemberPermissionEnum? = null
        var role: C2UserRoleEnum? = null
        var sharingCode: String? = null
        var sourceVaultId: String? = null
        var trashed: Boolean? = null
        var triggeredById: String? = null
        var userIds: List<String>? = null
        var vaultIds: List<String>? = null
        // A repeated key is read again and the later value overwrites the earlier one; its mask
        // bit simply stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their whole value, so unknown
                    // fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cipherIdHashes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cipherIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // A required field is never defaulted: a present null fails here with
                // unexpectedNull, and an absent key fails after the loop with missingProperty.
                2 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)
                3 -> {
                    destinationVaultId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    encryptedEmails = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> eventType = activityEventTypeEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventType", "event_type", reader)
                7 -> {
                    groupIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                9 -> logType = activityLogTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logType",
                        "log_type", reader)
                10 -> {
                    newNameByPsk = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    newNameEncryptionKeyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    newUnlockTime = nullableUnlockTimeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    oldNameByPsk = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    oldNameEncryptionKeyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    oldUnlockTime = nullableUnlockTimeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    permission = nullableVaultMemberPermissionEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    role = nullableC2UserRoleEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    sharingCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    sourceVaultId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    trashed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                // Uses the same non-null delegate as id, so triggered_by_id is required in the
                // same way.
                21 -> triggeredById = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggeredById",
                        "triggered_by_id", reader)
                22 -> {
                    userIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    vaultIds = nullableListOfStringAdapter.fromJson(reader)
                    // vault_ids is parameter 23, the highest bit in use; bits 24–31 are never
                    // cleared.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xff200344 has only bits 2, 6, 8, 9 and 21 (the five required parameters) and the unused
        // bits 24–31 set, so equality means all 19 defaulted parameters were present and the plain
        // constructor can run without reflection. Example: a payload missing only role leaves bit
        // 17 set, giving 0xff220344, so the reflective path below is taken.
        if (mask0 == 0xff200344.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ActivityLogModel(
                    createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
                            reader),
                    eventType = eventType ?: throw Util.missingProperty("eventType", "event_type",
                            reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    logType = logType ?: throw Util.missingProperty("logType", "log_type", reader),
                    triggeredById = triggeredById ?: throw Util.missingProperty("triggeredById",
                            "triggered_by_id", reader),
                    cipherIdHashes = cipherIdHashes,
                    cipherIds = cipherIds,
                    destinationVaultId = destinationVaultId,
                    enabled = enabled,
                    encryptedEmails = encryptedEmails,
                    groupIds = groupIds,
                    newNameByPsk = newNameByPsk,
                    newNameEncryptionKeyId = newNameEncryptionKeyId,
                    newUnlockTime = newUnlockTime,
                    oldNameByPsk = oldNameByPsk,
                    oldNameEncryptionKeyId = oldNameEncryptionKeyId,
                    oldUnlockTime = oldUnlockTime,
                    permission = permission,
                    role = role,
                    sharingCode = sharingCode,
                    sourceVaultId = sourceVaultId,
                    trashed = trashed,
                    userIds = userIds,
                    vaultIds = vaultIds
            )
        }
        // The signature of Kotlin's defaults constructor: the 24 declared parameter types in
        // declaration order, then the int mask and the DefaultConstructorMarker. It must match
        // ActivityLogModel's constructor exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ActivityLogModel> = this.constructorRef ?:
                ActivityLogModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, List::class.java, ActivityEventTypeEnum::class.java, List::class.java, String::class.java, ActivityLogTypeEnum::class.java, String::class.java, String::class.java, UnlockTimeEnum::class.java, String::class.java, String::class.java, UnlockTimeEnum::class.java, VaultMemberPermissionEnum::class.java, C2UserRoleEnum::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Arguments follow the declared parameter order, not the key order. For each set mask bit,
        // that constructor swaps the null passed here for the parameter's default. Required values
        // are still checked for absence while the arguments are built.
        return localConstructor.newInstance(
                cipherIdHashes,
                cipherIds,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                destinationVaultId,
                enabled,
                encryptedEmails,
                eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
                groupIds,
                id ?: throw Util.missingProperty("id", "id", reader),
                logType ?: throw Util.missingProperty("logType", "log_type", reader),
                newNameByPsk,
                newNameEncryptionKeyId,
                newUnlockTime,
                oldNameByPsk,
                oldNameEncryptionKeyId,
                oldUnlockTime,
                permission,
                role,
                sharingCode,
                sourceVaultId,
                trashed,
                triggeredById ?: throw Util.missingProperty("triggeredById", "triggered_by_id",
                        reader),
                userIds,
                vaultIds,
                mask0,
                /* DefaultConstructorMarker */ null)
    }

    /**
     * Handles only non-null models. Keys are written in the same order as options, and null
     * optional properties go to their delegates as null; whether the writer keeps such a name with
     * a null or drops the pair depends on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ActivityLogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id_hashes")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIdHashes)
        writer.name("cipher_ids")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("destination_vault_id")
        nullableStringAdapter.toJson(writer, value_.destinationVaultId)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("encrypted_emails")
        nullableListOfStringAdapter.toJson(writer, value_.encryptedEmails)
        writer.name("event_type")
        activityEventTypeEnumAdapter.toJson(writer, value_.eventType)
        writer.name("group_ids")
        nullableListOfStringAdapter.toJson(writer, value_.groupIds)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("log_type")
        activityLogTypeEnumAdapter.toJson(writer, value_.logType)
        writer.name("new_name_by_psk")
        nullableStringAdapter.toJson(writer, value_.newNameByPsk)
        writer.name("new_name_encryption_key_id")
        nullableStringAdapter.toJson(writer, value_.newNameEncryptionKeyId)
        writer.name("new_unlock_time")
        nullableUnlockTimeEnumAdapter.toJson(writer, value_.newUnlockTime)
        writer.name("old_name_by_psk")
        nullableStringAdapter.toJson(writer, value_.oldNameByPsk)
        writer.name("old_name_encryption_key_id")
        nullableStringAdapter.toJson(writer, value_.oldNameEncryptionKeyId)
        writer.name("old_unlock_time")
        nullableUnlockTimeEnumAdapter.toJson(writer, value_.oldUnlockTime)
        writer.name("permission")
        nullableVaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
        writer.name("role")
        nullableC2UserRoleEnumAdapter.toJson(writer, value_.role)
        writer.name("sharing_code")
        nullableStringAdapter.toJson(writer, value_.sharingCode)
        writer.name("source_vault_id")
        nullableStringAdapter.toJson(writer, value_.sourceVaultId)
        writer.name("trashed")
        nullableBooleanAdapter.toJson(writer, value_.trashed)
        writer.name("triggered_by_id")
        stringAdapter.toJson(writer, value_.triggeredById)
        writer.name("user_ids")
        nullableListOfStringAdapter.toJson(writer, value_.userIds)
        writer.name("vault_ids")
        nullableListOfStringAdapter.toJson(writer, value_.vaultIds)
        writer.endObject()
    }
}
