package com.zalvono.c2.password.core.network.password

/**
 * Each method here forwards its arguments unchanged, including a null lastModifiedAt, to the
 * matching call with the Response suffix, and returns only what ensureSuccessful() gives back for
 * that response. Callers therefore receive the unwrapped result and never the raw response. A new
 * endpoint should follow the same pair pattern so its result passes through ensureSuccessful()
 * like the rest.
 */
class PasswordApi : IPasswordApi {

    /**
     * Post tenant key encrypted by PSK.
     */
    suspend fun postTenantKeyEncryptedByPskv1(body: PostTenantKeyEncryptedByPskv1Body) =
        postTenantKeyEncryptedByPskv1Response(body).ensureSuccessful()

    /**
     * Get tenant key by PSK.
     */
    suspend fun getTenantKeyByPskv1(): TenantKeyByPskResponse =
        getTenantKeyByPskv1Response().ensureSuccessful()

    /**
     * Update tenant vault members by account.
     */
    suspend fun putTenantVaultMembersByAccountV1(accountId: String, body: PutTenantVaultMembersByAccountV1Body) =
        putTenantVaultMembersByAccountV1Response(accountId, body).ensureSuccessful()

    /**
     * Create tenant vault member by account ID.
     */
    suspend fun postTenantVaultMembersByAccountV1(accountId: String, body: PostTenantVaultMembersByAccountV1Body): TenantVaultMemberCreatedByAccountResponse =
        postTenantVaultMembersByAccountV1Response(accountId, body).ensureSuccessful()

    /**
     * Remove tenant vault members by account.
     */
    suspend fun deleteTenantVaultMembersByAccountV1(accountId: String, body: DeleteTenantVaultMembersByAccountV1Body) =
        deleteTenantVaultMembersByAccountV1Response(accountId, body).ensureSuccessful()

    /**
     * Update tenant settings.
     */
    suspend fun putTenantSettingsV1(body: PutTenantSettingsV1Body) =
        putTenantSettingsV1Response(body).ensureSuccessful()

    /**
     * List tenant shared tags.
     */
    suspend fun getTenantSharedTagsV1(lastModifiedAt: Long?): SharedTagListResponse =
        getTenantSharedTagsV1Response(lastModifiedAt).ensureSuccessful()

    /**
     * Update tenant shared tags.
     */
    suspend fun putTenantSharedTagsV1(lastModifiedAt: Long?, body: PutTenantSharedTagsV1Body) =
        putTenantSharedTagsV1Response(lastModifiedAt, body).ensureSuccessful()

    /**
     * Create a tenant shared tag.
     */
    suspend fun postTenantSharedTagV1(body: PostTenantSharedTagV1Body): CipherTagCreatedResponse =
        postTenantSharedTagV1Response(body).ensureSuccessful()

    /**
     * Delete tenant shared tags.
     */
    suspend fun deleteTenantSharedTagsV1(body: DeleteTenantSharedTagsV1Body) =
        deleteTenantSharedTagsV1Response(body).ensureSuccessful()

    /**
     * Get a shared tag by ID.
     */
    suspend fun getTenantSharedTagByIdv1(id: String): SharedTagModel =
        getTenantSharedTagByIdv1Response(id).ensureSuccessful()

    /**
     * Update a tenant shared tag by ID.
     */
    suspend fun putTenantSharedTagByIdv1(id: String, lastModifiedAt: Long?, body: PutTenantSharedTagByIdv1Body) =
        putTenantSharedTagByIdv1Response(id, lastModifiedAt, body).ensureSuccessful()

    /**
     * List tenant vaults.
     */
    suspend fun getTenantVaultsV1(): TenantVaultListResponse =
        getTenantVaultsV1Response().ensureSuccessful()
}
