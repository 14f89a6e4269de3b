package com.zalvono.c2.password.core.network.password

/**
 * Each method passes its arguments unchanged to the matching Response call and returns that result
 * through ensureSuccessful. A new endpoint should keep the same pairing so all calls are handled
 * alike.
 */
class PasswordApi : IPasswordApi {

    override suspend fun putCipherSharingRevokedV1(sharingCode: String) = ensureSuccessful(
        putCipherSharingRevokedV1Response(sharingCode)
    )

    override suspend fun postCipherSharingSessionAccessPreviewV1(sharingCode: String) =
        ensureSuccessful(
            postCipherSharingSessionAccessPreviewV1Response(sharingCode)
        )

    override suspend fun getCipherSharingInfoV1(sharingToken: String) = ensureSuccessful(
        getCipherSharingInfoV1Response(sharingToken)
    )

    /**
     * A null lastModifiedAt is forwarded as is, not replaced with a default.
     */
    override suspend fun getCipherTagsV1(lastModifiedAt: Long?) = ensureSuccessful(
        getCipherTagsV1Response(lastModifiedAt)
    )

    override suspend fun putCipherTagsV1(body: PutCipherTagsV1Body) = ensureSuccessful(
        putCipherTagsV1Response(body)
    )

    override suspend fun postCipherTagsV1(body: PostCipherTagsV1Body) = ensureSuccessful(
        postCipherTagsV1Response(body)
    )

    override suspend fun deleteCipherTagsV1(body: DeleteCipherTagsV1Body) = ensureSuccessful(
        deleteCipherTagsV1Response(body)
    )

    override suspend fun getCipherTagByIdv1(id: String) = ensureSuccessful(
        getCipherTagByIdv1Response(id)
    )

    /**
     * Arguments go on in the same order: id, lastModifiedAt (which may be null), then body.
     */
    override suspend fun putCipherTagByIdv1(
        id: String,
        lastModifiedAt: Long?,
        body: PutCipherTagByIdv1Body
    ) = ensureSuccessful(
        putCipherTagByIdv1Response(id, lastModifiedAt, body)
    )

    override suspend fun deleteCipherTagByIdv1(id: String) = ensureSuccessful(
        deleteCipherTagByIdv1Response(id)
    )

    override suspend fun getCiphersV1(lastModifiedAt: Long?) = ensureSuccessful(
        getCiphersV1Response(lastModifiedAt)
    )

    override suspend fun putCiphersV1(body: PutCiphersV1Body) = ensureSuccessful(
        putCiphersV1Response(body)
    )

    override suspend fun postCiphersV1(body: PostCiphersV1Body) = ensureSuccessful(
        postCiphersV1Response(body)
    )
}
