package com.zalvono.c2.password.core.network.password

// Suspend wrappers that call the Response-returning endpoint functions and unwrap them with ensureSuccessful.
class PasswordApi : IPasswordApi {

    /**
     * Put vault cipher shared tags.
     * @param body
     * @return [Unit]
     */
    override suspend fun putVaultCiphersSharedTagsV1(body: PutVaultCiphersSharedTagsV1Body) {
        // In a Unit function, `return expr` compiles only if expr is Unit. So ensureSuccessful on
        // this response must yield Unit, and changing the response type breaks this line.
        return putVaultCiphersSharedTagsV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Get the Plus key.
     * @return [PlusKeyResponse]
     */
    override suspend fun getPlusKeyV1(): PlusKeyResponse {
        return getPlusKeyV1Response(
        ).ensureSuccessful()
    }

    /**
     * Post Plus keys.
     * @param body
     * @return [Unit]
     */
    override suspend fun postPlusKeysV1(body: PostPlusKeysV1Body) {
        return postPlusKeysV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Get Plus shared tags.
     * @param lastModifiedAt
     * @return [SharedTagListResponse]
     */
    override suspend fun getPlusSharedTagsV1(lastModifiedAt: Long?): SharedTagListResponse {
        // A null lastModifiedAt is forwarded as-is and is not replaced with a default here.
        return getPlusSharedTagsV1Response(
            lastModifiedAt = lastModifiedAt,
        ).ensureSuccessful()
    }

    /**
     * Put Plus shared tags.
     * @param body
     * @param lastModifiedAt
     * @return [Unit]
     */
    override suspend fun putPlusSharedTagsV1(lastModifiedAt: Long?, body: PutPlusSharedTagsV1Body) {
        // The parameter order here differs from the body-first order of other methods. Named
        // arguments keep the call correct regardless of that order.
        return putPlusSharedTagsV1Response(
            lastModifiedAt = lastModifiedAt,
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Add a shared tag.
     * @param body
     * @return [CipherTagCreatedResponse]
     */
    override suspend fun postPlusSharedTagV1(body: PostPlusSharedTagV1Body): CipherTagCreatedResponse {
        return postPlusSharedTagV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Delete shared tags.
     * @param body
     * @return [Unit]
     */
    override suspend fun deletePlusSharedTagsV1(body: DeletePlusSharedTagsV1Body) {
        return deletePlusSharedTagsV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Get a shared tag.
     * @param id tag ID.
     * @return [SharedTagModel]
     */
    override suspend fun getPlusSharedTagByIdv1(id: String): SharedTagModel {
        return getPlusSharedTagByIdv1Response(
            id = id,
        ).ensureSuccessful()
    }

    /**
     * Update a shared tag.
     * @param id tag ID.
     * @param body
     * @param lastModifiedAt
     * @return [Unit]
     */
    override suspend fun putPlusSharedTagByIdv1(id: String, lastModifiedAt: Long?, body: PutPlusSharedTagByIdv1Body) {
        // lastModifiedAt is passed through unchanged, including null. Any meaning of null is left
        // to the Response function.
        return putPlusSharedTagByIdv1Response(
            id = id,
            lastModifiedAt = lastModifiedAt,
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Post a promote request.
     * @param body
     * @param xSynoHmac
     * @param xSynoService
     * @param xSynoUid
     * @return [Unit]
     */
    override suspend fun postPromoteV1(
        body: PostPromoteV1Body,
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        // All three of xSynoHmac, xSynoService and xSynoUid are Strings. Passing them by name
        // keeps the compiler from accepting a silent swap if either signature is reordered.
        return postPromoteV1Response(
            body = body,
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid,
        ).ensureSuccessful()
    }

    /**
     * Delete a promotion.
     * @param xSynoHmac
     * @param xSynoUid
     * @return [Unit]
     */
    override suspend fun deletePromoteV1(
        xSynoHmac: String,
        xSynoUid: String,
    ) {
        // Both values are Strings, so named arguments are the only guard against passing xSynoUid
        // where xSynoHmac belongs.
        return deletePromoteV1Response(
            xSynoHmac = xSynoHmac,
            xSynoUid = xSynoUid,
        ).ensureSuccessful()
    }

    /**
     * Create new vault cipher sharing info.
     * @param body
     * @return [CipherSharingInfoCreatedResponse]
     */
    override suspend fun postCipherSharingInfoV1(body: PostCipherSharingInfoV1Body): CipherSharingInfoCreatedResponse {
        return postCipherSharingInfoV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Preview vault cipher sharing public access info.
     * @param sharingCode
     * @param body
     * @return [PostCipherSharingPreviewResponse]
     */
    override suspend fun postCipherSharingPublicAccessPreviewV1(sharingCode: String, body: PostCipherSharingPublicAccessPreviewV1Body): PostCipherSharingPreviewResponse {
        return postCipherSharingPublicAccessPreviewV1Response(
            sharingCode = sharingCode,
            body = body,
        ).ensureSuccessful()
    }
}
