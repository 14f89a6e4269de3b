/*
 * Maps numeric error codes in JSON to named constants and back. The companion Adapter holds Moshi
 * @FromJson and @ToJson methods that read and write the code as a JSON number, resolving it
 * through a lazily built lookup table keyed by each constant's value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * No adapter is generated; Moshi uses the companion's annotated methods once Adapter is added to a
 * Moshi.Builder.
 */
@JsonClass(generateAdapter = false)
enum class CodeEnum(
    val value: Int,
) {
    CIPHER_COUNT_LIMIT_EXCEEDED(1001),
    VAULT_CIPHER_COUNT_LIMIT_EXCEEDED(1002),
    DOWNGRADE_DATA_VERSION_PROHIBITED(1003),
    EMPTY_ATTACHMENT_ID_PROHIBITED(1004),
    DUPLICATED_ATTACHMENT_ID_PROHIBITED(1005),
    CIPHERS_LAST_MODIFIED_AT_INVALID(1006),
    CIPHER_LAST_MODIFIED_AT_CONFLICT(1007),
    CIPHER_ATTACHMENT_INVALID(1008),
    CIPHER_ATTACHMENT_QUOTA_EXCEEDED(1009),
    CIPHER_NOT_EXISTS(1010),
    CIPHER_IS_TRASHED(1011),
    CIPHER_TAG_NOT_EXISTS(1012),
    PERSONAL_TAG_COUNT_LIMIT_EXCEEDED(1013),
    TAG_LAST_MODIFIED_AT_CONFLICT(1014),
    VAULT_CIPHER_MOVE_PROHIBITED(1015),
    VAULT_STATUS_RESTRICTED(2001),
    VAULT_PERMISSION_DENIED(2002),
    MEMBER_DUPLICATE_JOIN_VAULTS(2003),
    VAULTS_NOT_EXIST(2004),
    MEMBER_EMAIL_EXISTS(2005),
    MEMBER_LIMIT_EXCEEDED(2006),
    MEMBER_NOT_EXISTS(2007),
    MEMBER_EXISTS(2008),
    PLUS_KEY_ALREADY_EXISTS(2009),
    PLUS_KEY_ACCOUNT_COUNT_MISMATCH(2010),
    PLUS_KEY_REQUIRED(2011),
    CURRENT_SUBSCRIPTION_NOT_FOUND(3001),
    MEMBER_IS_MSP_GUEST(3002),
    ACCOUNT_NOT_REGISTERED(3003),
    CHANGE_SUBSCRIPTION_PRICE_PROHIBITED(3004),
    CHANGE_IDENTITY_SUBSCRIPTION_PROHIBITED(3005),
    MSP_GUEST_ACCESS_DENIED(3006),
    C2_USER_NOT_EXISTS(3007),
    C2_USER_ROLE_DENIED(3008),
    OTP_INVALID(4001),
    OTP_SEND_TOO_FREQUENTLY(4003),
    OTP_EXPIRED(4004),
    OTP_USED(4005),
    EMAIL_INVALID(4006),
    OTP_VERIFY_TOO_FREQUENTLY(4007),
    /**
     * Lookup goes by value, so placing 4002 after 4007 only changes this entry's ordinal and its
     * position in entries.
     */
    LOCK_OBTAIN_FAILURE(4002),
    RECIPIENT_IS_BLOCKED(6001),
    ACTIVE_LINK_COUNT_LIMIT_EXCEEDED(6002),
    RECIPIENT_COUNT_LIMIT_EXCEEDED(6003),
    SHARING_STATUS_NOT_AVAILABLE(6004),
    SHARING_STATUS_EXPIRED(6005),
    SHARING_VIEW_LIMIT_EXCEEDED(6006),
    RECIPIENT_IS_NOT_IN_ACCESS_LIST(6007),
    REQUESTER_NOT_SENDER(6008),
    SAVE_SHARING_TOO_FREQUENTLY(6009),
    SHARING_TOKEN_NOT_FOUND(6010),
    SHARING_TOKEN_EXPIRED(6011),
    SHARING_TOKEN_HAS_ACCESSED(6012),
    SHARING_NOT_FOUND(6013),
    TENANT_KEY_BY_PSK_NOT_FOUND(7001),
    CREATE_LOGS_TOO_FREQUENTLY(8001),
    SHARED_TAG_COUNT_LIMIT_EXCEEDED(9001),
    SHARED_TAG_PERMISSION_DENIED(9002),
    SHARED_TAG_NOT_EXISTS(9003), ;

    companion object Adapter {
        /**
         * Built on first access from entries, with each value mapping to one constant; all values
         * are distinct, so no entry is overwritten.
         */
        private val fromInt by lazy { entries.associateBy(CodeEnum::value) }

        @FromJson
        fun fromJson(reader: JsonReader): CodeEnum? {
            // nextInt also parses a numeric string but throws for a JSON null or a value that is
            // not an int, so such input never reaches the lookup.
            val v = reader.nextInt()
            // A code with no constant, such as 5000, yields null instead of an error, while 4002
            // yields LOCK_OBTAIN_FAILURE.
            return fromInt[v]
        }

        @ToJson
        fun toJson(
            writer: JsonWriter,
            value: CodeEnum?,
        ) {
            if (value == null) {
                writer.nullValue()
            } else {
                // Writes the number, so OTP_EXPIRED becomes 4004.
                writer.value(value.value)
            }
        }
    }
}
