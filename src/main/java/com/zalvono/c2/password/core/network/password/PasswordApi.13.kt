package com.zalvono.c2.password.core.network.password

// Suspend wrappers that call the matching *Response function and check the result
// with ensureSuccessful.
class PasswordApi : IPasswordApi {

    /**
     * No return type is declared, so each wrapper returns whatever ensureSuccessful returns;
     * changing that return type changes every method in this class.
     */
    suspend fun deleteTenantVaultsMembersV1(
        vaultId: String,
        body: DeleteTenantVaultsMembersV1Body
    ) = deleteTenantVaultsMembersV1Response(vaultId, body).ensureSuccessful()

    suspend fun putTenantVaultsNameV1(
        vaultId: String,
        body: PutTenantVaultsNameV1Body
    ) = putTenantVaultsNameV1Response(vaultId, body).ensureSuccessful()

    suspend fun putTenantVaultsCiphersTrashedV1(
        vaultId: String,
        body: PutTenantVaultsCiphersTrashedV1Body
    ) = putTenantVaultsCiphersTrashedV1Response(vaultId, body).ensureSuccessful()

    suspend fun deleteTenantVaultsCiphersTrashedV1(
        vaultId: String
    ) = deleteTenantVaultsCiphersTrashedV1Response(vaultId).ensureSuccessful()

    suspend fun postTerminateServiceV1() =
        postTerminateServiceV1Response().ensureSuccessful()

    suspend fun deleteTestingAccountV1(
        partnerUserInfoId: String
    ) = deleteTestingAccountV1Response(partnerUserInfoId).ensureSuccessful()

    /**
     * id and xSynoUid are both Strings passed by position, so swapping them here or in
     * putTestingSubscriptionsV1Response would still compile but send the wrong values.
     */
    suspend fun putTestingSubscriptionsV1(
        id: String,
        body: PutTestingSubscriptionsV1Body,
        xSynoUid: String
    ) = putTestingSubscriptionsV1Response(id, body, xSynoUid).ensureSuccessful()

    suspend fun deleteTestingActivityLogsV1(
        xSynoUid: String
    ) = deleteTestingActivityLogsV1Response(xSynoUid).ensureSuccessful()

    suspend fun postTestingUnpairAllMobileV1() =
        postTestingUnpairAllMobileV1Response().ensureSuccessful()

    suspend fun putCiphersTrashedV1(
        body: PutCiphersTrashedV1Body
    ) = putCiphersTrashedV1Response(body).ensureSuccessful()

    suspend fun deleteCiphersTrashedV1() =
        deleteCiphersTrashedV1Response().ensureSuccessful()

    suspend fun postVaultInvitingAcceptV1(
        invitingCode: String
    ) = postVaultInvitingAcceptV1Response(invitingCode).ensureSuccessful()

    suspend fun getVaultInvitingStatusV1(
        invitingCode: String
    ) = getVaultInvitingStatusV1Response(invitingCode).ensureSuccessful()
}
