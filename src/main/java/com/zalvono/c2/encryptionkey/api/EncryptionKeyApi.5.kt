package com.zalvono.c2.encryptionkey.api

// Suspend functions that call the Retrofit response endpoints and unwrap each result with
// ensureSuccessful.
class EncryptionKeyApi : IEncryptionKeyApi {
    // Activation Codes
    /**
     * Gets the activation codes public key for the C2 user.
     */
    suspend fun getActivationCodesPublicKeyByC2UserV1(): GetActivationCodesPublicKeyV1Response =
        getActivationCodesPublicKeyByC2UserV1Response().ensureSuccessful()

    /**
     * Posts a device credential assertion for the C2 key.
     */
    suspend fun postDeviceCredentialAssertionForC2KeyV1():
        PostDeviceCredentialAssertionForC2KeyV1Response =
        postDeviceCredentialAssertionForC2KeyV1Response().ensureSuccessful()

    /**
     * Posts a device credential assertion for the C2 user PSK.
     */
    suspend fun postDeviceCredentialAssertionForC2UserPskv1():
        PostDeviceCredentialAssertionForC2UserPskv1Response =
        postDeviceCredentialAssertionForC2UserPskv1Response().ensureSuccessful()

    /**
     * Deletes the device credentials described by [body].
     */
    suspend fun deleteDeviceCredentialsV1(body: DeleteDeviceCredentialsV1Body) {
        // The value from ensureSuccessful is dropped because this function returns Unit. The call
        // stays so the delete response goes through the same handling as the endpoints that return
        // a body, and dropping it would let the response pass without that handling.
        deleteDeviceCredentialsV1Response(body).ensureSuccessful()
    }

    /**
     * Makes a device credential for the C2 key.
     */
    suspend fun postMakeDeviceCredentialForC2KeyV1(
        body: PostMakeDeviceCredentialForC2KeyV1Body,
    ): PostMakeDeviceCredentialForC2KeyV1Response =
        postMakeDeviceCredentialForC2KeyV1Response(body).ensureSuccessful()

    /**
     * Makes a device credential for the C2 user PSK.
     */
    suspend fun postMakeDeviceCredentialForC2UserPskv1(
        body: PostMakeDeviceCredentialForC2UserPskv1Body,
    ): PostMakeDeviceCredentialForC2UserPskv1Response =
        postMakeDeviceCredentialForC2UserPskv1Response(body).ensureSuccessful()

    /**
     * Posts the device credential pre-assertion.
     */
    suspend fun postDeviceCredentialPreAssertionV1():
        PostDeviceCredentialPreAssertionV1Response =
        postDeviceCredentialPreAssertionV1Response().ensureSuccessful()

    /**
     * Pre-make process of device credential.
     *
     * @param body The body of postPreMakeDeviceCredential V1.
     */
    suspend fun postPreMakeDeviceCredentialV1(body: PostPreMakeDeviceCredentialV1Body): PostPreMakeDeviceCredentialV1Response =
        postPreMakeDeviceCredentialV1Response(body).ensureSuccessful()

    /**
     * Reregister Recovery Key
     */
    suspend fun postRecoveryKeyPreReRegisterV1(): RecoveryPreReRegisterV1ResponseBody =
        postRecoveryKeyPreReRegisterV1Response().ensureSuccessful()

    /**
     * Pre-Verify Recovery Key
     */
    suspend fun getRecoveryKeyPreVerifyV1(): PreVerifyV1Response =
        getRecoveryKeyPreVerifyV1Response().ensureSuccessful()

    /**
     * Get updated time of recovery key
     */
    suspend fun getRecoveryKeyUpdatedTimeV1(): RecoveryKeyGetUpdatedTimeResponse =
        getRecoveryKeyUpdatedTimeV1Response().ensureSuccessful()

    /**
     * Verify Recovery Key
     */
    suspend fun postRecoveryKeyVerifyV1(body: PostRecoveryKeyVerifyV1Body) {
        // As with deleteDeviceCredentialsV1, only the ensureSuccessful call matters here. Its
        // return value is discarded because the verify endpoint gives the caller nothing back.
        postRecoveryKeyVerifyV1Response(body).ensureSuccessful()
    }

}
