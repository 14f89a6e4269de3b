/*
 * Turns a raw SNS message string into ExtraData and reacts to it according to its message type. A
 * failed parse is logged and the message is dropped. A message whose client id matches this
 * session is ignored. Otherwise a single `when` sends each type to one action: logging out,
 * passing a key exception to the event repository, refreshing the account and forwarding the
 * result to the app state handler, or running one of the narrower or general refresh use cases.
 * Every step is awaited in the caller's coroutine, so a message's actions finish in order before
 * invoke returns.
 */
package com.priridor.c2.password.core.domain

import com.squareup.moshi.JsonAdapter
import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.alert.RefreshAlertsUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCiphersUseCase
import com.priridor.c2.password.core.domain.pluskey.RefreshPlusKeyUseCase
import com.priridor.c2.password.core.domain.tag.RefreshTagsUseCase
import com.priridor.c2.password.core.domain.vault.RefreshVaultsUseCase
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.exception.KeyEventException
import com.zalvono.c2.password.core.model.exception.KeyEventType
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundException
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundType
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.ExtraData
import com.zalvono.c2.password.core.network.password.MessageTypeEnum
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase

/**
 * Keeps no mutable state, so each invoke call handles its message on its own and reads the
 * injected session only to compare client ids.
 */
class SnsMessageUseCase(
    private val session: Session,
    private val eventRepository: EventRepository,
    private val appStateEventUseCase: AppStateEventUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val refreshAccountUseCase: RefreshAccountUseCase,
    private val refreshAlertsUseCase: RefreshAlertsUseCase,
    private val refreshCiphersUseCase: RefreshCiphersUseCase,
    private val refreshPlusKeyUseCase: RefreshPlusKeyUseCase,
    private val refreshTagsUseCase: RefreshTagsUseCase,
    private val refreshVaultsUseCase: RefreshVaultsUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val c2Log: C2Log,
) {

    /**
     * Returns Unit on every path, so a caller cannot tell a parsed and handled message from one
     * that was dropped or skipped.
     */
    suspend operator fun invoke(message: String) {
        val extraData: ExtraData
        try {
            // The adapter is looked up from the shared moshiSingleton on every call, not stored in
            // a field.
            val adapter: JsonAdapter<SnsData> = moshiSingleton.adapter(SnsData::class.java)

            // Moshi returns null for a JSON literal null, and the !! turns that into an exception,
            // so it takes the same path as malformed JSON.
            extraData = adapter.fromJson(message)!!.extraData
        } catch (exception: Exception) {
            // Every Exception raised while parsing ends here, so the message is logged and dropped
            // with no retry and nothing is passed to the caller.
            c2Log.e("Failed to parse SNS message", exception)
            return
        }

        // Runs only after a successful parse and before the self-origin check, so messages that
        // are skipped later are still logged.
        c2Log.i("Received SNS - $extraData")

        // Drops messages sent by this same client. For example, if session.id and clientId are
        // both "abc", handle is never called, while a clientId of "xyz" goes on to handle.
        if (extraData.clientId == session.id) {
            return
        }

        handle(extraData)
    }

    /**
     * Exceptions from the use cases are not caught here and reach invoke's caller, because the try
     * in invoke covers only parsing.
     */
    private suspend fun handle(data: ExtraData) {
        // There is no else branch, so each type that should get a reaction must be listed in a
        // branch explicitly.
        when (data.type) {
            MessageTypeEnum.ACCOUNT_DELETED -> {
                // An account deletion logs out through now(), with no refresh first.
                logoutUseCase.now()
            }
            MessageTypeEnum.ENCRYPTION_KEY_CHANGED -> {
                // Key events get no handling here; they are wrapped as KeyEventException and sent
                // to the event repository, which decides how to react.
                eventRepository.handleException(KeyEventException(KeyEventType.EncryptionKeyChanged))
            }
            MessageTypeEnum.ENCRYPTED_DATA_DELETED -> {
                eventRepository.handleException(KeyEventException(KeyEventType.EncryptionKeyDeleted))
            }
            MessageTypeEnum.ENCRYPTION_KEY_PENDING_RESET -> {
                eventRepository.handleException(KeyEventException(KeyEventType.EncryptionKeyPendingReset))
            }
            // A pre-shared key creation goes through the same repository path but as a
            // PreSharedKeyNotFoundException asking the user to re-verify.
            MessageTypeEnum.ENCRYPTION_KEY_PSK_CREATED -> {
                eventRepository.handleException(
                    PreSharedKeyNotFoundException(
                        PreSharedKeyNotFoundType.ReVerifyToContinue
                    )
                )
            }
            MessageTypeEnum.ENCRYPTION_KEY_REGISTRATION,
            MessageTypeEnum.TENANT_SETTINGS_CHANGED,
            -> {
                // The refreshed account result is passed straight to appStateEventUseCase, so the
                // app state follows the new account data.
                refreshAccountUseCase().also {
                    appStateEventUseCase(it)
                }
            }
            // Uses the same account refresh and app state update as the branch above, then also
            // runs the general refresh.
            MessageTypeEnum.SUBSCRIPTION_CHANGED,
            MessageTypeEnum.TENANT_USER_ROLE_CHANGED,
            -> {
                refreshAccountUseCase().also {
                    appStateEventUseCase(it)
                }

                // Runs only after the account refresh and app state update finish.
                refreshUseCase()
            }
            // Plus key creation refreshes only the plus key data.
            MessageTypeEnum.PLUS_KEY_CREATED -> {
                refreshPlusKeyUseCase()
            }
            // These types have no action here; the only trace they leave is the log line written
            // in invoke.
            MessageTypeEnum.TENANT_USER_ENCRYPTION_KEY_CHANGED,
            MessageTypeEnum.TENANT_USER_ENCRYPTION_KEY_PENDING_RESET,
            MessageTypeEnum.TENANT_USER_ENCRYPTION_KEY_REGISTRATION,
            MessageTypeEnum.CIPHER_SHARING_VIEWED,
            MessageTypeEnum.TENANT_BLOCKED_EMAIL_CREATED,
            MessageTypeEnum.TENANT_BLOCKED_EMAIL_DELETED,
            MessageTypeEnum.TENANT_CUSTOM_DOMAIN_CHANGED,
            MessageTypeEnum.TENANT_VAULT_ADMIN_IGNORE_ALERT_UPDATED,
            MessageTypeEnum.OMITTED_AUTO_SAVE_SITE_CREATED,
            MessageTypeEnum.OMITTED_AUTO_SAVE_SITE_DELETED,
            MessageTypeEnum.OMITTED_AUTOFILL_SITE_CREATED,
            MessageTypeEnum.OMITTED_AUTOFILL_SITE_DELETED,
            -> {
                // No-op
            }
            // Vault, group and tenant user changes run the general refreshUseCase instead of one
            // of the narrower refreshes.
            MessageTypeEnum.VAULT_CREATED,
            MessageTypeEnum.VAULT_MEMBER_CREATED,
            MessageTypeEnum.VAULT_MEMBER_CHANGED,
            MessageTypeEnum.VAULT_DELETED,
            MessageTypeEnum.VAULT_MEMBER_DELETED,
            MessageTypeEnum.TENANT_VAULT_CREATED,
            MessageTypeEnum.TENANT_VAULT_CHANGED,
            MessageTypeEnum.TENANT_VAULT_DELETED,
            MessageTypeEnum.TENANT_VAULT_MEMBER_CREATED,
            MessageTypeEnum.TENANT_VAULT_MEMBER_CHANGED,
            MessageTypeEnum.TENANT_VAULT_MEMBER_DELETED,
            MessageTypeEnum.TENANT_VAULT_GROUP_CREATED,
            MessageTypeEnum.TENANT_VAULT_GROUP_CHANGED,
            MessageTypeEnum.TENANT_VAULT_GROUP_DELETED,
            MessageTypeEnum.TENANT_GROUP_CREATED,
            MessageTypeEnum.TENANT_GROUP_DELETED,
            MessageTypeEnum.TENANT_GROUP_RELATION_CHANGED,
            MessageTypeEnum.TENANT_GROUP_UPDATED,
            MessageTypeEnum.TENANT_USER_CREATED,
            MessageTypeEnum.TENANT_USER_DELETED,
            MessageTypeEnum.TENANT_USER_JOINED_GROUP,
            MessageTypeEnum.TENANT_USER_LEAVED_GROUP,
            MessageTypeEnum.TENANT_USER_NAME_CHANGED,
            -> {
                refreshUseCase()
            }
            // All cipher, sharing and cipher tag change types refresh ciphers only; tag changes on
            // a cipher come here, not to refreshTagsUseCase.
            MessageTypeEnum.CIPHER_CREATED,
            MessageTypeEnum.CIPHER_CHANGED,
            MessageTypeEnum.CIPHER_TRASHED,
            MessageTypeEnum.CIPHER_DELETED,
            MessageTypeEnum.CIPHER_SHARING_CREATED,
            MessageTypeEnum.CIPHER_SHARING_CANCELED,
            MessageTypeEnum.CIPHER_SHARING_NOT_AVAILABLE,
            MessageTypeEnum.CIPHER_TRASHED_DELETED,
            MessageTypeEnum.VAULT_CIPHER_CREATED,
            MessageTypeEnum.VAULT_CIPHER_CHANGED,
            MessageTypeEnum.VAULT_CIPHER_TRASHED,
            MessageTypeEnum.VAULT_CIPHER_DELETED,
            MessageTypeEnum.VAULT_CIPHER_META_CHANGED,
            MessageTypeEnum.VAULT_CIPHER_TRASHED_DELETED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_CREATED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_CHANGED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_TRASHED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_DELETED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_META_CHANGED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_TRASHED_DELETED,
            MessageTypeEnum.CIPHER_TAG_CHANGED,
            MessageTypeEnum.VAULT_CIPHER_TAG_CHANGED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_TAG_CHANGED,
            MessageTypeEnum.PLUS_VAULT_CIPHER_SHARED_TAG_CHANGED,
            MessageTypeEnum.TENANT_VAULT_CIPHER_SHARED_TAG_CHANGED,
            -> {
                refreshCiphersUseCase()
            }
            // Alert and ignore-alert updates at every scope (personal, vault and tenant vault)
            // refresh only alerts.
            MessageTypeEnum.ALERT_UPDATED,
            MessageTypeEnum.IGNORE_ALERT_UPDATED,
            MessageTypeEnum.VAULT_ALERT_UPDATED,
            MessageTypeEnum.VAULT_IGNORE_ALERT_UPDATED,
            MessageTypeEnum.TENANT_VAULT_ALERT_UPDATED,
            MessageTypeEnum.TENANT_VAULT_IGNORE_ALERT_UPDATED,
            -> {
                refreshAlertsUseCase()
            }
            // Only changes to tags themselves, personal, tenant shared or plus shared, refresh
            // tags.
            MessageTypeEnum.TAG_CREATED,
            MessageTypeEnum.TAG_CHANGED,
            MessageTypeEnum.TAG_DELETED,
            MessageTypeEnum.TENANT_SHARED_TAG_CREATED,
            MessageTypeEnum.TENANT_SHARED_TAG_DELETED,
            MessageTypeEnum.TENANT_SHARED_TAG_CHANGED,
            MessageTypeEnum.PLUS_SHARED_TAG_CREATED,
            MessageTypeEnum.PLUS_SHARED_TAG_DELETED,
            MessageTypeEnum.PLUS_SHARED_TAG_CHANGED,
            -> {
                refreshTagsUseCase()
            }
        }
    }
}
