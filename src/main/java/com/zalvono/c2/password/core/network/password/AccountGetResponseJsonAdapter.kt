/*
 * Converts between an account response JSON object and AccountGetResponse, covering 17 snake_case
 * keys. The constructor asks Moshi once for one adapter per value type, and fromJson and toJson
 * only delegate to these; the string, boolean and string-list adapters are each shared by several
 * properties. fromJson fills one nullable local per property and matches each key to a branch by
 * its position in the options table. It builds the object only after the closing brace and fails
 * if any key was absent. toJson has no optional keys: it writes every property, always in the same
 * order as the options table.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountGetResponse>() {
    /**
     * Positions in this list are the branch numbers in fromJson, because selectName returns the
     * index of the matched key; "is_registered" is index 5, so it lands in branch 5, and inserting
     * or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("custom_domains", "email",
            "flags", "fqdns", "id", "is_registered", "issuer_zone", "language", "main_account_id",
            "name", "subscription", "tenant", "trial_used", "type", "upn", "username",
            "vault_status")

    /**
     * One adapter serves both custom_domains and fqdns; the trailing name labels the lookup and
     * does not tie the adapter to that property.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "customDomains")

    /**
     * Shared by every String property: email, id, issuer_zone, language, main_account_id, name,
     * upn and username.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val accountGetResponseFlagsAdapter: JsonAdapter<AccountGetResponseFlags> =
        moshi.adapter(AccountGetResponseFlags::class.java, emptySet(), "flags")

    /**
     * Shared by is_registered and trial_used.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isRegistered")

    private val accountGetResponseSubscriptionAdapter:
            JsonAdapter<AccountGetResponseSubscription> =
        moshi.adapter(AccountGetResponseSubscription::class.java, emptySet(), "subscription")

    private val accountGetResponseTenantAdapter: JsonAdapter<AccountGetResponseTenant> =
        moshi.adapter(AccountGetResponseTenant::class.java, emptySet(), "tenant")

    private val accountTypeEnumAdapter: JsonAdapter<AccountTypeEnum> =
        moshi.adapter(AccountTypeEnum::class.java,
        emptySet(), "type")

    private val vaultStatusEnumAdapter: JsonAdapter<VaultStatusEnum> =
        moshi.adapter(VaultStatusEnum::class.java, emptySet(), "vaultStatus")

    /**
     * Capacity 40 equals the result's length: 21 characters of prefix, 18 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AccountGetResponse").append(')')
        }

    /**
     * Each local stays null until its key is read, so null at the end means the key was absent; an
     * explicit JSON null is rejected as soon as it is read. A repeated key overwrites the earlier
     * value, so {"id":"a","id":"b"} yields id "b".
     */
    override fun fromJson(reader: JsonReader): AccountGetResponse {
        var customDomains: List<String>? = null
        var email: String? = null
        var flags: AccountGetResponseFlags? = null
        var fqdns: List<String>? = null
        var id: String? = null
        var isRegistered: Boolean? = null
        var issuerZone: String? = null
        var language: String? = null
        var mainAccountId: String? = null
        var name: String? = null
        var subscription: AccountGetResponseSubscription? = null
        var tenant: AccountGetResponseTenant? = null
        var trialUsed: Boolean? = null
        var type: AccountTypeEnum? = null
        var upn: String? = null
        var username: String? = null
        var vaultStatus: VaultStatusEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, in the middle of the object, and the
                    // error names both the Kotlin property and the JSON key.
                    customDomains = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("customDomains",
                    "custom_domains", reader)

                }
                1 -> email = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("email", "email",
                reader)
                2 -> flags = accountGetResponseFlagsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("flags", "flags", reader)
                3 -> fqdns = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fqdns", "fqdns", reader)
                4 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                5 -> isRegistered = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isRegistered", "is_registered", reader)
                6 -> issuerZone = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("issuerZone", "issuer_zone", reader)
                7 -> language = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("language", "language", reader)
                8 -> mainAccountId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mainAccountId", "main_account_id", reader)
                9 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                10 -> subscription = accountGetResponseSubscriptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull( "subscription", "subscription", reader)
                11 -> tenant = accountGetResponseTenantAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tenant", "tenant", reader)
                12 -> trialUsed = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trialUsed", "trial_used", reader)
                13 -> type = accountTypeEnumAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                14 -> upn = stringAdapter.fromJson(reader)  ?: throw
                        Util.unexpectedNull("upn", "upn", reader)
                15 -> username = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("username", "username", reader)
                16 -> vaultStatus = vaultStatusEnumAdapter.fromJson(reader)  ?: throw
                        Util.unexpectedNull("vaultStatus", "vault_status", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come first;
                    // skipValue then discards the whole value, including nested ones such as
                    // "extra":{"a":1}.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so missing-key errors are raised only
        // after the whole object, nested values included, has been read.
        reader.endObject()
        // Every property is required: an object that lacks, say, vault_status reaches here with
        // vaultStatus still null, and missingProperty is thrown naming vaultStatus and
        // vault_status.
        return AccountGetResponse(
            customDomains = customDomains ?: throw Util.missingProperty("customDomains",
                    "custom_domains", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            flags = flags ?: throw Util.missingProperty("flags", "flags", reader),
            fqdns = fqdns ?: throw Util.missingProperty("fqdns", "fqdns", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isRegistered = isRegistered ?: throw Util.missingProperty("isRegistered",
                    "is_registered", reader),
            issuerZone = issuerZone ?: throw Util.missingProperty("issuerZone",
                    "issuer_zone", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
                    "main_account_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            subscription = subscription ?: throw Util.missingProperty("subscription",
                    "subscription", reader),
            tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader),
            trialUsed = trialUsed ?: throw Util.missingProperty("trialUsed", "trial_used", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            upn = upn ?: throw Util.missingProperty("upn", "upn", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            vaultStatus = vaultStatus ?: throw Util.missingProperty("vaultStatus",
                    "vault_status", reader)
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null; callers that need null
     * output use nullSafe(). Because every property is non-null, the output always holds all 17
     * keys.
     */
    override fun toJson(writer: JsonWriter, value_: AccountGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Each name call must come directly before its value; nested objects such as flags,
        // subscription and tenant are written by their own adapters inside this object.
        writer.beginObject()
        writer.name("custom_domains")
        listOfStringAdapter.toJson(writer, value_.customDomains)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("flags")
        accountGetResponseFlagsAdapter.toJson(writer, value_.flags)
        writer.name("fqdns")
        listOfStringAdapter.toJson(writer, value_.fqdns)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_registered")
        booleanAdapter.toJson(writer, value_.isRegistered)
        writer.name("issuer_zone")
        stringAdapter.toJson(writer, value_.issuerZone)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("main_account_id")
        stringAdapter.toJson(writer, value_.mainAccountId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("subscription")
        accountGetResponseSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.name("tenant")
        accountGetResponseTenantAdapter.toJson(writer, value_.tenant)
        writer.name("trial_used")
        booleanAdapter.toJson(writer, value_.trialUsed)
        writer.name("type")
        accountTypeEnumAdapter.toJson(writer, value_.type)
        writer.name("upn")
        stringAdapter.toJson(writer, value_.upn)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("vault_status")
        vaultStatusEnumAdapter.toJson(writer, value_.vaultStatus)
        writer.endObject()
    }
}
