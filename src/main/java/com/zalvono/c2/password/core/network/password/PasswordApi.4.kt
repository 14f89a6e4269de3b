package com.zalvono.c2.password.core.network.password

// Suspend wrappers for cipher operations, ignore alerts and cipher cloning. Each wrapper calls an
// endpoint that returns a Response and unwraps it, either by checking success or by returning the body.
class PasswordApi : IPasswordApi {
    /**
     * Return types are inferred from the expression bodies, so changing the unwrap call here
     * changes each public signature as well.
     */
    suspend fun deleteCiphersV1(body: DeleteCiphersV1Body) =
        deleteCiphersV1Response(body).ensureSuccessful()

    suspend fun getCipherByIdv1(id: String) =
        getCipherByIdv1Response(id).ensureSuccessful()

    suspend fun putCipherByIdv1(
        id: String,
        body: PutCipherModel,
    ) = putCipherByIdv1Response(id, body).ensureSuccessful()

    suspend fun deleteCipherByIdv1(id: String) =
        deleteCipherByIdv1Response(id).ensureSuccessful()

    /**
     * xC2CloudPath is passed straight through next to the id, in the same order as
     * getCipherAttachmentsV1Response takes them.
     */
    suspend fun getCipherAttachmentsV1(
        id: String,
        xC2CloudPath: String,
    ) = getCipherAttachmentsV1Response(id, xC2CloudPath).ensureSuccessful()

    suspend fun getCipherSharingsByCreatorV1(id: String) =
        getCipherSharingsByCreatorV1Response(id).ensureSuccessful()

    suspend fun getCiphersHistoryV1(id: String) =
        getCiphersHistoryV1Response(id).ensureSuccessful()

    suspend fun putCipherTagIDsByIdv1(
        id: String,
        body: PutCipherTagIDsByIdv1Body,
    ) = putCipherTagIDsByIdv1Response(id, body).ensureSuccessful()

    suspend fun putCipherTrashedByIdv1(
        id: String,
        body: PutCipherTrashedByIdv1Body,
    ) = putCipherTrashedByIdv1Response(id, body).ensureSuccessful()

    /**
     * Cloning takes only a destination object and no cipher id, unlike the other cipher calls.
     */
    suspend fun postCloneCiphersV1(
        destination: PostCloneCiphersV1Destination,
    ) = postCloneCiphersV1Response(destination).ensureSuccessful()

    /**
     * Takes no arguments but unwraps its response the same way as the cipher calls.
     */
    suspend fun getIgnoreAlertsV1() =
        getIgnoreAlertsV1Response().ensureSuccessful()

    suspend fun patchIgnoreAlertsV1(body: PatchIgnoreAlertsV1Body) =
        patchIgnoreAlertsV1Response(body).ensureSuccessful()

    suspend fun patchIgnoreAlertsRestoredV1(body: PatchIgnoreAlertsRestoredV1Body) =
        patchIgnoreAlertsRestoredV1Response(body).ensureSuccessful()
}
