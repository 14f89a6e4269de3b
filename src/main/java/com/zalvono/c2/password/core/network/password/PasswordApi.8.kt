package com.zalvono.c2.password.core.network.password

// The suspending calls that post, put, delete and fetch tenant blocked emails, groups,
// vault groups, logs and main accounts.
// Each call runs its matching *Response function and checks the result with ensureSuccessful.
// Members used here but declared elsewhere in this class:
//   suspend fun deleteTenantBlockedEmailsV1Response(body: DeleteTenantBlockedEmailsV1Body): Response<Unit>
//   suspend fun deleteTenantVaultGroupsByGroupV1Response(groupId: String, body: DeleteTenantVaultGroupsByGroupV1Body): Response<Unit>
//   suspend fun getTenantGroupUserNamesV1Response(): Response<TenantGroupUserNameListResponse>
//   suspend fun getTenantGroupsV1Response(): Response<TenantGroupListResponse>
//   suspend fun postActiveSharedTenantVaultCipherIDsSearchV1Response(body: PostActiveSharedTenantVaultCipherIDsSearchV1Body): Response<TenantVaultCipherIDsResponse>
//   suspend fun postTenantBlockedEmailsV1Response(body: PostTenantBlockedEmailsV1Body): Response<Unit>
//   suspend fun postTenantLogsSearchV1Response(body: PostTenantLogsSearchV1Body): Response<TenantLogsSearchResponse>
//   suspend fun postTenantLogsV1Response(body: PostTenantLogsV1Body): Response<Unit>
//   suspend fun postTenantMainAccountsV1Response(body: PostTenantMainAccountsV1Body): Response<Unit>
//   suspend fun postTenantVaultGroupsByGroupV1Response(groupId: String, body: PostTenantVaultGroupsByGroupV1Body): Response<Unit>
//   suspend fun putTenantGroupsV1Response(body: PutTenantGroupsV1Body): Response<Unit>
//   by name only: putTenantVaultCiphersSharedTagsV1Response, putTenantVaultGroupsByGroupV1Response
class PasswordApi : IPasswordApi {

    // Blocked Emails
    suspend fun postTenantBlockedEmailsV1(body: PostTenantBlockedEmailsV1Body) {
        // With a block body, anything ensureSuccessful returns is dropped, and the caller gets
        // Unit.
        postTenantBlockedEmailsV1Response(body).ensureSuccessful()
    }

    suspend fun deleteTenantBlockedEmailsV1(body: DeleteTenantBlockedEmailsV1Body) {
        deleteTenantBlockedEmailsV1Response(body).ensureSuccessful()
    }

    // Shared ciphers
    suspend fun postActiveSharedTenantVaultCipherIDsSearchV1(
        body: PostActiveSharedTenantVaultCipherIDsSearchV1Body
    ): TenantVaultCipherIDsResponse =
        postActiveSharedTenantVaultCipherIDsSearchV1Response(body).ensureSuccessful()

    /**
     * Unlike the cipher ID search above, this call hands no response body back to the caller.
     */
    suspend fun putTenantVaultCiphersSharedTagsV1(
        body: PutTenantVaultCiphersSharedTagsV1Body
    ) {
        putTenantVaultCiphersSharedTagsV1Response(body).ensureSuccessful()
    }

    // Groups
    suspend fun getTenantGroupUserNamesV1(): TenantGroupUserNameListResponse =
        getTenantGroupUserNamesV1Response().ensureSuccessful()

    /**
     * With an expression body, whatever ensureSuccessful returns is what the caller gets, so its
     * result must be a TenantGroupListResponse.
     */
    suspend fun getTenantGroupsV1(): TenantGroupListResponse =
        getTenantGroupsV1Response().ensureSuccessful()

    suspend fun putTenantGroupsV1(body: PutTenantGroupsV1Body) {
        putTenantGroupsV1Response(body).ensureSuccessful()
    }

    suspend fun putTenantVaultGroupsByGroupV1(
        groupId: String,
        body: PutTenantVaultGroupsByGroupV1Body
    ) {
        // Argument order matches the post and delete group calls: groupId, then body.
        putTenantVaultGroupsByGroupV1Response(groupId, body).ensureSuccessful()
    }

    suspend fun postTenantVaultGroupsByGroupV1(
        groupId: String,
        body: PostTenantVaultGroupsByGroupV1Body
    ) {
        // groupId goes first and the body second, in the order the matching Response function
        // takes them. The two have different types, so swapping them would not compile.
        postTenantVaultGroupsByGroupV1Response(groupId, body).ensureSuccessful()
    }

    suspend fun deleteTenantVaultGroupsByGroupV1(
        groupId: String,
        body: DeleteTenantVaultGroupsByGroupV1Body
    ) {
        // Same argument order as the post call above: groupId, then body.
        deleteTenantVaultGroupsByGroupV1Response(groupId, body).ensureSuccessful()
    }

    // Logs
    suspend fun postTenantLogsV1(body: PostTenantLogsV1Body) {
        postTenantLogsV1Response(body).ensureSuccessful()
    }

    /**
     * The search result reaches the caller only through ensureSuccessful's return value.
     */
    suspend fun postTenantLogsSearchV1(
        body: PostTenantLogsSearchV1Body
    ): TenantLogsSearchResponse =
        postTenantLogsSearchV1Response(body).ensureSuccessful()

    // Main Accounts
    suspend fun postTenantMainAccountsV1(body: PostTenantMainAccountsV1Body) {
        postTenantMainAccountsV1Response(body).ensureSuccessful()
    }
}
