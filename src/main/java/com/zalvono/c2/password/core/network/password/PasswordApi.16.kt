package com.zalvono.c2.password.core.network.password

/**
 * Each call delegates to its matching *Response function and unwraps the result with
 * ensureSuccessful.
 */
class PasswordApi : IPasswordApi {
  /**
   * No declared return type; it is inferred from ensureSuccessful and must stay compatible with
   * the IPasswordApi declaration.
   */
  override suspend fun postVaultsMembersConfirmV1(
    vaultId: String,
    memberId: String,
    body: PostVaultsMembersConfirmV1Body
  ) = postVaultsMembersConfirmV1Response(vaultId,  memberId,  body).ensureSuccessful()

  override suspend fun postVaultsMembersLeaveV1(
    vaultId: String,
    memberId: String
  ) = postVaultsMembersLeaveV1Response(vaultId,  memberId).ensureSuccessful()

  override suspend fun postVaultsMembersReinviteV1(
    vaultId: String,
    memberId: String
  ): VaultMemberReinvitedResponse = postVaultsMembersReinviteV1Response(vaultId,
      memberId).ensureSuccessful()

  override suspend fun putVaultsMembersVaultKeyV1(
    vaultId: String,
    memberId: String,
    body: PutVaultsMembersVaultKeyV1Body
  ) = putVaultsMembersVaultKeyV1Response(vaultId,  memberId,  body).ensureSuccessful()

  override suspend fun putVaultsCiphersTrashedV1(
    vaultId: String,
    body: PutVaultsCiphersTrashedV1Body
  ) = putVaultsCiphersTrashedV1Response(vaultId,  body).ensureSuccessful()

  override suspend fun deleteVaultsCiphersTrashedV1(vaultId: String) =
      deleteVaultsCiphersTrashedV1Response(vaultId).ensureSuccessful()

  /**
   * The block body returns Unit, so whatever ensureSuccessful yields is dropped here; callers only
   * learn whether the request passed the check.
   */
  override suspend fun getWebSocketV1(
        authToken: String,
        clientId: String,
        upgrade: String,
        connection: String,
        secWebSocketKey: String,
        secWebSocketVersion: String
    ) {
      // All six arguments are Strings, so a swapped position still compiles; keep this order
      // matched to getWebSocketV1Response's parameters.
      getWebSocketV1Response(authToken,clientId,upgrade,connection,secWebSocketKey,secWebSocketVersion).ensureSuccessful()
  }

  override suspend fun getWebSocketAuthTokenV1(): WebSocketAuthTokenResponse =
      getWebSocketAuthTokenV1Response().ensureSuccessful()

  /**
   * Declared as Any, so callers get no typed shape for the health payload and must cast it
   * themselves.
   */
  override suspend fun getWebSocketHealthV1(): Any =
      getWebSocketHealthV1Response().ensureSuccessful()

  override suspend fun putCipherMetaV2(body: PutCipherMetaV2Body) = putCipherMetaV2Response(body).ensureSuccessful()

  override suspend fun postCipherTagsV2(body: PostCipherTagsV2Body): CipherTagCreatedResponseV2 =
      postCipherTagsV2Response(body).ensureSuccessful()

  override suspend fun postCiphersV2(body: PostCiphersV2Body): CipherCreatedV2Response =
      postCiphersV2Response(body).ensureSuccessful()

  override suspend fun putCipherByIdv2(
    id: String,
    body: PutCipherByIdv2Body
  ) = putCipherByIdv2Response(id,  body).ensureSuccessful()
}
