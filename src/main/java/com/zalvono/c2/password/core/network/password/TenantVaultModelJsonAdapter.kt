/*
 * Converts TenantVaultModel to and from a JSON object whose keys are snake_case. fromJson reads
 * keys in any order, hands each value to the adapter for its type and keeps it in a nullable
 * local. It records in a bitmask which of the two optional name fields appeared, then builds the
 * model through the primary constructor or through a reflective default-arguments constructor.
 * That constructor is looked up once and kept in constructorRef for later calls. toJson writes
 * every property back under the same keys, in one fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TenantVaultModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantVaultModel>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson match those
     * positions. Reordering or inserting a key means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created_at",
        "encryption_key_id", "expired_at", "groups", "id", "last_modified_at",
        "members", "name", "name_by_psk", "name_encryption_key_id", "permission",
        "tenant_vault_status", "transfer_id", "trashed", "vault_key",
        "vault_key_encrypted_by")

    /**
     * One adapter serves all four Long properties: createdAt, expiredAt, lastModifiedAt and
     * transferId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createdAt")

    /**
     * One adapter serves the four required String properties: encryptionKeyId, id, name and
     * vaultKey. A null read through it is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "encryptionKeyId")

    private val listOfTenantVaultGroupModelAdapter:
            JsonAdapter<List<TenantVaultGroupModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                TenantVaultGroupModel::class.java), emptySet(), "groups")

    private val listOfTenantVaultMemberModelAdapter:
            JsonAdapter<List<TenantVaultMemberModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                TenantVaultMemberModel::class.java), emptySet(), "members")

    /**
     * Used only for nameByPsk and nameEncryptionKeyId. These are the two properties whose JSON
     * null is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nameByPsk")

    private val vaultMemberPermissionEnumAdapter: JsonAdapter<VaultMemberPermissionEnum> =
        moshi.adapter(VaultMemberPermissionEnum::class.java, emptySet(), "permission")

    private val vaultStatusEnumAdapter: JsonAdapter<VaultStatusEnum> =
        moshi.adapter(VaultStatusEnum::class.java, emptySet(), "tenantVaultStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "trashed")

    private val vaultKeyEncryptedByEnumAdapter: JsonAdapter<VaultKeyEncryptedByEnum> =
        moshi.adapter(VaultKeyEncryptedByEnum::class.java, emptySet(), "vaultKeyEncryptedBy")

    @Volatile
    private var constructorRef: Constructor<TenantVaultModel>? = null

    /**
     * The capacity of 38 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 16 for "TenantVaultModel" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TenantVaultModel").append(')') }

    /**
     * Every property starts as null so that a key absent from the input can be detected after the
     * whole object is read, instead of while reading it.
     */
    override fun fromJson(reader: JsonReader): TenantVaultModel {
        var createdAt: Long? = null
        var encryptionKeyId: String? = null
        var expiredAt: Long? = null
        var groups: List<TenantVaultGroupModel>? = null
        var id: String? = null
        var lastModifiedAt: Long? = null
        var members: List<TenantVaultMemberModel>? = null
        var name: String? = null
        var nameByPsk: String? = null
        var nameEncryptionKeyId: String? = null
        var permission: VaultMemberPermissionEnum? = null
        var tenantVaultStatus: VaultStatusEnum? = null
        var transferId: Long? = null
        var trashed: Boolean? = null
        var vaultKey: String? = null
        var vaultKeyEncryptedBy: VaultKeyEncryptedByEnum? = null
        // Starts with all bits set. Bit 8 (0x100) stands for nameByPsk and bit 9 (0x200) for
        // nameEncryptionKeyId, their positions in the constructor. A bit still set at the end
        // tells the synthetic constructor to use that parameter's default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key yields -1. If a key appears twice, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // For a required property, an explicit JSON null fails at once with both the
                    // property name and the JSON key. It does not wait for the missing-property
                    // check.
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)}
                1 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
                            "encryption_key_id", reader)}
                2 -> {
                    expiredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
                            "expired_at", reader)}
                3 -> {
                    groups = listOfTenantVaultGroupModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("groups", "groups", reader)}
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)}
                5 -> {
                    lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt",
                            "last_modified_at", reader)}
                6 -> {
                    members = listOfTenantVaultMemberModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
                            "members", reader)}
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)}
                8 -> {
                    nameByPsk = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. An explicit null
                    // therefore counts as supplied and replaces the default.
                    mask = mask and 0x100.inv()}
                9 -> {
                    nameEncryptionKeyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()}
                10 -> {
                    permission = vaultMemberPermissionEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("permission", "permission", reader)}
                11 -> {
                    tenantVaultStatus = vaultStatusEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tenantVaultStatus", "tenant_vault_status",
                            reader)}
                12 -> {
                    transferId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferId",
                            "transfer_id", reader)}
                13 -> {
                    trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed",
                            "trashed", reader)}
                14 -> {
                    vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey",
                            "vault_key", reader)}
                15 -> {
                    vaultKeyEncryptedBy = vaultKeyEncryptedByEnumAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vaultKeyEncryptedBy", "vault_key_encrypted_by",
                            reader)}
                -1 -> {
                    // Unknown name, skip it.
                            reader.skipName()
                    // The key has already been consumed, so this skips the whole value, including
                    // any nested object or array.
                    reader.skipValue()}
            }
        }
        reader.endObject()
        // 0xfffffcff equals -1 with bits 8 and 9 cleared, which happens only when both name keys
        // were read. For example, -1 and 0x100.inv() and 0x200.inv() gives 0xfffffcff. In that
        // case the primary constructor is called directly, with no reflection.
        if (mask == 0xfffffcff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return TenantVaultModel(
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
                reader),
                encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                "encryption_key_id", reader),
                expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at",
                reader),
                groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                "last_modified_at", reader),
                members = members ?: throw Util.missingProperty("members", "members", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                nameByPsk = nameByPsk,
                nameEncryptionKeyId = nameEncryptionKeyId,
                permission = permission ?: throw Util.missingProperty("permission",
                "permission", reader),
                tenantVaultStatus = tenantVaultStatus ?: throw Util.missingProperty("tenantVaultStatus",
                "tenant_vault_status", reader),
                transferId = transferId ?: throw Util.missingProperty("transferId",
                "transfer_id", reader),
                trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key",
                reader),
                vaultKeyEncryptedBy = vaultKeyEncryptedBy ?: throw Util.missingProperty("vaultKeyEncryptedBy",
                "vault_key_encrypted_by", reader)
            )
        }
        // The synthetic constructor takes the sixteen property types in declaration order, then an
        // Int bitmask and the default-constructor marker. This list must stay in the same order as
        // TenantVaultModel's parameters, or getDeclaredConstructor fails.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TenantVaultModel> = this.constructorRef ?:
                (TenantVaultModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, List::class.java,
                    String::class.java, Long::class.javaPrimitiveType, List::class.java,
                    String::class.java, String::class.java, String::class.java,
                    VaultMemberPermissionEnum::class.java, VaultStatusEnum::class.java,
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, VaultKeyEncryptedByEnum::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        // The mask passed here picks which arguments to ignore in favour of defaults. For example,
        // if only name_by_psk was present, the mask is 0xfffffdff. nameEncryptionKeyId then takes
        // its default, and the null passed for it is ignored. The marker argument is always null.
        return localConstructor.newInstance(
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
            reader),
            expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
            groups ?: throw Util.missingProperty("groups", "groups", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at",
                reader),
            members ?: throw Util.missingProperty("members", "members", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            nameByPsk,
            nameEncryptionKeyId,
            permission ?: throw Util.missingProperty("permission", "permission", reader),
            tenantVaultStatus ?: throw Util.missingProperty("tenantVaultStatus", "tenant_vault_status",
                reader),
            transferId ?: throw Util.missingProperty("transferId", "transfer_id", reader),
            trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
            vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader),
            vaultKeyEncryptedBy ?: throw Util.missingProperty("vaultKeyEncryptedBy", "vault_key_encrypted_by",
                reader),
            mask,
            /* DefaultConstructorMarker */ null)
    }

    /**
     * Writing a null model is refused. A caller that needs JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TenantVaultModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options, whatever order they had when read. Every
        // property is written, so output of this method holds every key fromJson requires.
        writer.beginObject()
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("expired_at")
        longAdapter.toJson(writer, value_.expiredAt)
        writer.name("groups")
        // Each list element is written by the element adapter that Moshi supplied for its model
        // type.
        listOfTenantVaultGroupModelAdapter.toJson(writer, value_.groups)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("members")
        listOfTenantVaultMemberModelAdapter.toJson(writer, value_.members)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_by_psk")
        nullableStringAdapter.toJson(writer, value_.nameByPsk)
        writer.name("name_encryption_key_id")
        nullableStringAdapter.toJson(writer, value_.nameEncryptionKeyId)
        writer.name("permission")
        vaultMemberPermissionEnumAdapter.toJson(writer, value_.permission)
        writer.name("tenant_vault_status")
        vaultStatusEnumAdapter.toJson(writer, value_.tenantVaultStatus)
        writer.name("transfer_id")
        longAdapter.toJson(writer, value_.transferId)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value_.trashed)
        writer.name("vault_key")
        stringAdapter.toJson(writer, value_.vaultKey)
        writer.name("vault_key_encrypted_by")
        vaultKeyEncryptedByEnumAdapter.toJson(writer, value_.vaultKeyEncryptedBy)
        writer.endObject()
    }
}
