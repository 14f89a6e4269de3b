/*
 * Converts between JSON objects with snake_case keys and AccountGetResponse instances, using
 * delegate adapters that are resolved once from the Moshi instance and shared by reading and
 * writing. fromJson gathers each known key into a nullable local, rejecting explicit nulls for
 * required fields and skipping unknown keys. It then requires every field except guest_user_info
 * to be present. A bitmask records whether guest_user_info appeared, which chooses between the
 * primary constructor and a reflectively found defaults constructor that is cached after first
 * use. toJson writes all eighteen keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Each delegate adapter is requested in a property initializer, so the Moshi instance must be able
 * to supply adapters for both enums, UserInfo and List<String> when this adapter is constructed;
 * moshi.adapter throws if it cannot.
 */
class AccountGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountGetResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the numbered cases
     * in fromJson depend on this exact order; inserting or removing a name shifts every later
     * case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id",
        "account_status", "account_type", "created_at", "custom_domains", "email",
        "guest_user_info", "is_registered", "issuer_zone", "key_iteration_migration_status",
        "key_iteration_required_time", "language", "main_account_id", "name", "partner_user_id",
        "tenant", "upn", "username")

    /**
     * This one String adapter serves every string field in both directions; the field name passed
     * is only used by Moshi to label the adapter in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    private val accountGetResponseAccountStatusAdapter:
            JsonAdapter<AccountGetResponseAccountStatus> =
            moshi.adapter(AccountGetResponseAccountStatus::class.java, emptySet(), "accountStatus")

    /**
     * Shared by created_at and key_iteration_required_time, both read and written as primitive
     * longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createdAt")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "customDomains")

    /**
     * The only nullable delegate: its result is stored as is, so a JSON null for guest_user_info
     * becomes a null property instead of an error.
     */
    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
        emptySet(), "guestUserInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isRegistered")

    private val accountGetResponseKeyIterationMigrationStatusAdapter:
            JsonAdapter<AccountGetResponseKeyIterationMigrationStatus> =
            moshi.adapter(AccountGetResponseKeyIterationMigrationStatus::class.java, emptySet(),
                "keyIterationMigrationStatus")

    @Volatile
    private var constructorRef: Constructor<AccountGetResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AccountGetResponse)"
    /**
     * Reads the whole object before constructing anything, so a missing required field is reported
     * only after endObject, while an explicit null for a required field is reported as soon as its
     * value is read.
     */
    override fun fromJson(reader: JsonReader): AccountGetResponse {
        reader.beginObject()
        var accountId: String? = null
        var accountStatus: AccountGetResponseAccountStatus? = null
        var accountType: String? = null
        var createdAt: Long? = null
        var customDomains: List<String>? = null
        var email: String? = null
        var guestUserInfo: UserInfo? = null
        var isRegistered: Boolean? = null
        var issuerZone: String? = null
        var keyIterationMigrationStatus: AccountGetResponseKeyIterationMigrationStatus? = null
        var keyIterationRequiredTime: Long? = null
        var language: String? = null
        var mainAccountId: String? = null
        var name: String? = null
        var partnerUserId: String? = null
        var tenant: String? = null
        var upn: String? = null
        var username: String? = null
        // All bits start set, meaning every defaultable parameter should use its default; only bit
        // 6, for guest_user_info, is ever cleared.
        var mask0 = -1
        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field rejects a JSON null right away with unexpectedNull, naming
                // both the Kotlin property and the JSON key.
                0 -> accountId = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("accountId", "account_id", reader)
                1 -> accountStatus = accountGetResponseAccountStatusAdapter.fromJson(reader)
                        ?: throw unexpectedNull("accountStatus", "account_status", reader)
                2 -> accountType = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("accountType", "account_type", reader)
                3 -> createdAt = longAdapter.fromJson(reader) ?:
                        throw unexpectedNull("createdAt", "created_at", reader)
                4 -> customDomains = listOfStringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("customDomains", "custom_domains", reader)
                5 -> email = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("email", "email", reader)
                6 -> {
                    // An explicit null still clears the bit below, so a present null overrides
                    // whatever default the constructor would otherwise supply.
                    guestUserInfo = nullableUserInfoAdapter.fromJson(reader)
                    // Clear the default-value bit of guest_user_info.
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> isRegistered = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isRegistered", "is_registered", reader)
                8 -> issuerZone = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("issuerZone", "issuer_zone", reader)
                9 -> keyIterationMigrationStatus =
                        accountGetResponseKeyIterationMigrationStatusAdapter.fromJson(reader) ?:
                        throw unexpectedNull("keyIterationMigrationStatus",
                            "key_iteration_migration_status", reader)
                10 -> keyIterationRequiredTime = longAdapter.fromJson(reader) ?:
                        throw unexpectedNull("keyIterationRequiredTime",
                            "key_iteration_required_time", reader)
                11 -> language = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("language", "language", reader)
                12 -> mainAccountId = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("mainAccountId", "main_account_id", reader)
                13 -> name = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("name", "name", reader)
                14 -> partnerUserId = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("partnerUserId", "partner_user_id", reader)
                15 -> tenant = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("tenant", "tenant", reader)
                16 -> upn = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("upn", "upn", reader)
                17 -> username = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("username", "username", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before constructing, which also consumes the closing brace for
        // the caller.
        reader.endObject()
        // With guest_user_info present the mask is -1 with bit 6 cleared, that is -1 - 64 = -65,
        // so the primary constructor can be called directly; if the key was absent the mask stays
        // -1 and control falls through to the defaults constructor.
        if (mask0 == -65) {
            // Required fields are checked in parameter order, so when several are absent only the
            // first one, account_id before account_status and so on, is named in the exception.
            return AccountGetResponse(
                accountId = accountId ?: throw missingProperty("accountId", "account_id", reader),
                accountStatus = accountStatus ?: throw missingProperty("accountStatus",
                        "account_status", reader),
                accountType = accountType ?: throw missingProperty("accountType", "account_type",
                        reader),
                createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
                customDomains = customDomains ?: throw missingProperty("customDomains",
                        "custom_domains", reader),
                email = email ?: throw missingProperty("email", "email", reader),
                guestUserInfo = guestUserInfo,
                isRegistered = isRegistered ?: throw missingProperty("isRegistered", "is_registered",
                        reader),
                issuerZone = issuerZone ?: throw missingProperty("issuerZone", "issuer_zone", reader),
                keyIterationMigrationStatus = keyIterationMigrationStatus ?:
                        throw missingProperty("keyIterationMigrationStatus",
                                "key_iteration_migration_status", reader),
                keyIterationRequiredTime = keyIterationRequiredTime ?:
                        throw missingProperty("keyIterationRequiredTime",
                                "key_iteration_required_time", reader),
                language = language ?: throw missingProperty("language", "language", reader),
                mainAccountId = mainAccountId ?: throw missingProperty("mainAccountId",
                        "main_account_id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                partnerUserId = partnerUserId ?: throw missingProperty("partnerUserId",
                        "partner_user_id", reader),
                tenant = tenant ?: throw missingProperty("tenant", "tenant", reader),
                upn = upn ?: throw missingProperty("upn", "upn", reader),
                username = username ?: throw missingProperty("username", "username", reader)
            )
        }
        // guest_user_info was absent: let the synthetic constructor apply its default value.
        val localConstructor: Constructor<AccountGetResponse> = this.constructorRef
            ?: AccountGetResponse::class.java.getDeclaredConstructor(String::class.java,
                AccountGetResponseAccountStatus::class.java, String::class.java,
                Long::class.javaPrimitiveType, List::class.java, String::class.java,
                UserInfo::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                AccountGetResponseKeyIterationMigrationStatus::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing arguments are the mask, whose set bit 6 tells the constructor to use its
        // default for guest_user_info in place of the null passed here, and a null for the marker
        // parameter that distinguishes this constructor.
        return localConstructor.newInstance(
            accountId ?: throw missingProperty("accountId", "account_id", reader),
            accountStatus ?: throw missingProperty("accountStatus", "account_status", reader),
            accountType ?: throw missingProperty("accountType", "account_type", reader),
            createdAt ?: throw missingProperty("createdAt", "created_at", reader),
            customDomains ?: throw missingProperty("customDomains", "custom_domains", reader),
            email ?: throw missingProperty("email", "email", reader),
            guestUserInfo,
            isRegistered ?: throw missingProperty("isRegistered", "is_registered", reader),
            issuerZone ?: throw missingProperty("issuerZone", "issuer_zone", reader),
            keyIterationMigrationStatus ?: throw missingProperty("keyIterationMigrationStatus",
                    "key_iteration_migration_status", reader),
            keyIterationRequiredTime ?: throw missingProperty("keyIterationRequiredTime",
                    "key_iteration_required_time", reader),
            language ?: throw missingProperty("language", "language", reader),
            mainAccountId ?: throw missingProperty("mainAccountId", "main_account_id", reader),
            name ?: throw missingProperty("name", "name", reader),
            partnerUserId ?: throw missingProperty("partnerUserId", "partner_user_id", reader),
            tenant ?: throw missingProperty("tenant", "tenant", reader),
            upn ?: throw missingProperty("upn", "upn", reader),
            username ?: throw missingProperty("username", "username", reader),
            mask0,
            null
        )
    }

    /**
     * Writes every property, including guest_user_info, under the same keys that fromJson accepts,
     * so output read back by fromJson always takes the primary constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: AccountGetResponse?) {
        if (value_ == null) {
            // Only non-null values are handled here; callers needing null support must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("account_status")
        accountGetResponseAccountStatusAdapter.toJson(writer, value_.accountStatus)
        writer.name("account_type")
        stringAdapter.toJson(writer, value_.accountType)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("custom_domains")
        listOfStringAdapter.toJson(writer, value_.customDomains)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        // The name is always written; whether a null guest_user_info actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("guest_user_info")
        nullableUserInfoAdapter.toJson(writer, value_.guestUserInfo)
        writer.name("is_registered")
        booleanAdapter.toJson(writer, value_.isRegistered)
        writer.name("issuer_zone")
        stringAdapter.toJson(writer, value_.issuerZone)
        writer.name("key_iteration_migration_status")
        accountGetResponseKeyIterationMigrationStatusAdapter.toJson(writer,
            value_.keyIterationMigrationStatus)
        writer.name("key_iteration_required_time")
        longAdapter.toJson(writer, value_.keyIterationRequiredTime)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("main_account_id")
        stringAdapter.toJson(writer, value_.mainAccountId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("partner_user_id")
        stringAdapter.toJson(writer, value_.partnerUserId)
        writer.name("tenant")
        stringAdapter.toJson(writer, value_.tenant)
        writer.name("upn")
        stringAdapter.toJson(writer, value_.upn)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }
}
