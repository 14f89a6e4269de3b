/*
 * Reads and updates the signed-in user's account over several remote APIs: password, encryption
 * key, partner, core and billing. Each operation returns its outcome as a C2Result. getAccount
 * merges the password user and the encryption-key user, and for SYNO accounts adds the MSP role
 * and whether the backup terms were seen. getRegisteredDomains checks each related region with its
 * own PasswordApi. subscribeFreePlan makes sure a billing customer exists before it picks a
 * region-specific free price. Metadata reads and writes go through coreApi.
 */
package com.zalvono.c2.password.data.account.datasource.remote

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.AccountType
import com.zalvono.c2.password.core.model.account.EncryptionKeyUser
import com.zalvono.c2.password.core.model.account.PasswordUser
import com.zalvono.c2.password.core.network.buildDefaultRetrofit
import com.zalvono.c2.password.core.network.billing.BillingDataSource
import com.zalvono.c2.password.core.network.core.CoreDataSource
import com.zalvono.c2.password.core.network.core.GetTosService
import com.zalvono.c2.password.core.network.core.ReqPostUserMetadataV1
import com.zalvono.c2.password.core.network.core.TosPostService
import com.zalvono.c2.password.core.network.partner.MspRole
import com.zalvono.c2.password.core.network.partner.PartnerDataSource
import com.zalvono.c2.password.core.network.password.Metadata
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PostSubscriptionsV1Body
import com.zalvono.c2.password.core.network.password.SubscriptionPriceEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import okhttp3.OkHttpClient

internal class PasswordAccountDataSource(
    private val session: Session,
    internal val client: OkHttpClient,
    internal val passwordApi: PasswordApi,
    internal val c2EncryptionKey: C2EncryptionKey,
    internal val coreApi: CoreDataSource,
    internal val partnerApi: PartnerDataSource,
    internal val billingApi: BillingDataSource
) : RemoteAccountDataSource,
    PasswordRemoteDataSource {
    /**
     * Both lookups run at the same time inside this scope. The password result is checked first,
     * so when both fail the caller gets the password error.
     */
    override suspend fun getAccount(): C2Result<Account> = coroutineScope {
        val accountV1 = async { passwordRequest { passwordApi.getAccountsV1() } }
        val encryptionKeyAccount = async { safeRequest { c2EncryptionKey.getAccount() } }

        val (accountResultV1, keyResult) = awaitAllTyped(accountV1, encryptionKeyAccount)
        val accountV1User = when (accountResultV1) {
            is C2Result.Success -> PasswordUser.from(accountResultV1.data)
            is C2Result.Error -> return@coroutineScope accountResultV1
        }
        val encryptionKeyUser = when (keyResult) {
            is C2Result.Success -> EncryptionKeyUser.from(keyResult.data)
            is C2Result.Error -> return@coroutineScope keyResult
        }

        // Only SYNO accounts need two more concurrent calls. The first of these that fails is
        // returned as the result, and no Account is built.
        val account = when (accountV1User.type) {
            AccountType.SYNO -> {
                val mspRoleRes = async { safeRequest { partnerApi.getMspIdentities() } }
                val backupTosRes = async { safeRequest { coreApi.getTos(GetTosService.BACKUP, null) } }
                val (mspRoleResult, tosResult) = awaitAllTyped(mspRoleRes, backupTosRes)
                val mspRole = when (mspRoleResult) {
                    is C2Result.Success -> MspRole.from(mspRoleResult.data)
                    is C2Result.Error -> return@coroutineScope mspRoleResult
                }
                val tosSeen = when (tosResult) {
                    is C2Result.Success -> tosResult.data.data.seen
                    is C2Result.Error -> return@coroutineScope tosResult
                }
                Account(accountV1User, encryptionKeyUser, mspRole, tosSeen)
            }

            // C2 accounts make no partner or terms call; they are always treated as non-MSP with
            // the terms already seen.
            AccountType.C2 -> Account(accountV1User, encryptionKeyUser, MspRole.NonMsp, true)
        }
        C2Result.Success(account)
    }

    /**
     * Posts agreement for the same BACKUP service whose seen flag getAccount reads.
     */
    override suspend fun agreeTos(): C2Result<Unit> = passwordRequest {
        coreApi.tosPost(TosPostService.BACKUP, null)
    }

    override suspend fun getRegisteredDomains(): C2Result<List<Domain>> {
        // Password API bound to the given region's server
        fun PasswordApi.Companion.build(client: OkHttpClient, domain: Domain) =
            PasswordApi(buildDefaultRetrofit(client, "https://password.$domain/"))

        // Each related region is probed on Dispatchers.IO with a PasswordApi built for that
        // region. A failed probe counts as not registered, so this always returns Success,
        // possibly with an empty list. For example, three regions where one errors and one is
        // unregistered yield a single domain.
        return session.domain.getRelatedRegionList().mapAsync(Dispatchers.IO) { domain ->
            domain to passwordRequest { PasswordApi.build(client, domain).getAccountsV1() }
        }
            .filter { (_, accountResult) ->
                when (accountResult) {
                    is C2Result.Success -> accountResult.data.isRegistered
                    is C2Result.Error -> false
                }
            }
            .map { (domain, _) -> domain }
            .let { registeredDomains -> C2Result.Success(registeredDomains) }
    }

    override suspend fun subscribeFreePlan(metadata: Metadata): C2Result<Unit> = passwordRequest {
        val currentDomain = session.domain
        coroutineScope {
            // A billing customer must exist before the currency lookup and the subscription post.
            ensureCustomerExists(this@PasswordAccountDataSource.billingApi)

            val currencies = billingApi.getUsersCurrency().currencies

            // TW domains use the first currency entry whose region is "TW": "usd" picks the USD
            // free price, and any other value picks TWD. If there is no TW entry, first throws. A
            // domain outside TW, EU and US raises an error here before any subscription is posted.
            val subscriptionPriceEnum = when (currentDomain) {
                in Domain.TW -> currencies.first { it.region == "TW" }.run {
                    if (currency == "usd") SubscriptionPriceEnum.TW_PASSWORD_FREE_USD
                    else SubscriptionPriceEnum.TW_PASSWORD_FREE_TWD
                }

                in Domain.EU -> SubscriptionPriceEnum.EU_PASSWORD_FREE
                in Domain.US -> SubscriptionPriceEnum.NA_PASSWORD_FREE
                else -> error("Invalid domain")
            }

            val requestBody = PostSubscriptionsV1Body(metadata = metadata, price = subscriptionPriceEnum)
            passwordApi.postSubscriptionsV1(requestBody)
        }
    }

    /**
     * Creates the customer only when the lookup response is not successful; any non-success status
     * leads to the post.
     */
    private suspend fun ensureCustomerExists(source: BillingDataSource) {
        when (source.getCustomerResponse().isSuccessful) {
            true -> return
            false -> source.postCustomer()
        }
    }

    override suspend fun getAccountMetadata(): C2Result<Map<String, Any>> = safeRequest {
        val metadata = coreApi.getUserMetadata(null).metadata
        // Metadata that is not a map, including null, gives an empty map instead of an error.
        metadata as? Map<String, Any> ?: emptyMap()
    }

    /**
     * The whole map is sent in one request, wrapped in ReqPostUserMetadataV1.
     */
    override suspend fun updateAccountMetadata(metadata: Map<String, Any>): C2Result<Unit> = safeRequest {
        coreApi.updateUserMetadata(null, ReqPostUserMetadataV1(metadata))
    }
}
