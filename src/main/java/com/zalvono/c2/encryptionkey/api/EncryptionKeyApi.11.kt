/*
 * Wraps an IEncryptionKeyApi so that every interface member reaches the delegate unchanged through
 * Kotlin class delegation. Each added suspend method takes the request pieces and calls the
 * matching ...Response method of the delegate inside a lambda. It hands that lambda to synoCallV2,
 * and synoCallV2's result becomes the method's inferred return type. The wrappers share no state
 * beyond the one delegate given at construction, and nothing here imposes an order between calls.
 * Two companion lists name operations with the same strings used for several wrapper method names.
 */
package com.zalvono.c2.encryptionkey.api

// Forwards the raw HTTP endpoint methods of IEncryptionKeyApi to the delegate and
// offers wrappers that run each endpoint call through synoCallV2.
internal class EncryptionKeyApi(private val delegate: IEncryptionKeyApi) : IEncryptionKeyApi by delegate {

    /**
     * Keeps both operation-id lists at class level, so code reads
     * EncryptionKeyApi.UNAUTHED_OPERATION_IDS without an instance; each is a read-only List built
     * once.
     */
    companion object {
        /**
         * Each entry is spelled exactly like a wrapper method in this class, for example
         * postVerifyV1 and postVerifyV2. Renaming a wrapper or adding an operation means editing
         * this list by hand, because nothing here checks the strings against the methods. A listOf
         * list keeps insertion order and allows duplicates, and a contains check scans its nine
         * entries one by one.
         */
        val UNAUTHED_OPERATION_IDS = listOf(
            "postGetAuthForkTokenV1",
            "postGuestPreReRegisterV1",
            "postGuestsSharedKeySetV1",
            "postPreVerifyByKeySetV1",
            "postVerifyV1",
            "postVerifyV2",
            "postLoginV1",
            "putTemporaryDataV1",
            "postAssertionV1"
        )

        /**
         * Holds only postPreReRegisterV2, not the bodyless postPreReRegisterV1, and shares no
         * entry with UNAUTHED_OPERATION_IDS.
         */
        val DEVICE_AUTHED_OPERATION_IDS = listOf("postPreReRegisterV2")
    }

    /**
     * This wrapper has no Response suffix and no override keyword. It is therefore a new member,
     * and the interface cannot declare one with this exact signature without a compile error. The
     * delegate call sits inside a lambda, so synoCallV2 decides when it runs and what the caller
     * gets back.
     */
    suspend fun postVerifyV1(
        body: PostVerifyV1Body,
    ) = synoCallV2 { delegate.postVerifyV1Response(body) }

    suspend fun postVerifyV2(
        body: PostVerifyV2Body,
    ) = synoCallV2 { delegate.postVerifyV2Response(body) }

    /**
     * Takes no arguments. Like every wrapper here its return type is inferred from synoCallV2, so
     * changing synoCallV2's signature changes the public type of all these methods at once.
     */
    suspend fun getRegistrationInfoV1() = synoCallV2 { delegate.getRegistrationInfoV1Response() }

    suspend fun postRegisterV1(
        body: PostRegisterV1Body,
    ) = synoCallV2 { delegate.postRegisterV1Response(body) }

    suspend fun postRegisterV2(
        body: PostRegisterV2Body,
    ) = synoCallV2 { delegate.postRegisterV2Response(body) }

    suspend fun postSynoUserRegisterV1(
        body: PostSynoRegisterV1Body,
    ) = synoCallV2 { delegate.postSynoUserRegisterV1Response(body) }

    suspend fun putAuthenticationMethodV1(
        body: PutAuthenticationMethodV1Body,
    ) = synoCallV2 { delegate.putAuthenticationMethodV1Response(body) }

    suspend fun postReRegisterV1(
        body: PostReRegisterV1Body,
    ) = synoCallV2 { delegate.postReRegisterV1Response(body) }

    suspend fun postReRegisterV2(
        body: PostReRegisterV2Body,
    ) = synoCallV2 { delegate.postReRegisterV2Response(body) }

    suspend fun postC2UserReRegisterV1(
        body: PostC2UserReRegisterBody,
    ) = synoCallV2 { delegate.postC2UserReRegisterV1Response(body) }

    /**
     * Accepts PostReRegisterV2Body, the same body type as postReRegisterV2, so one value shape
     * serves both endpoints.
     */
    suspend fun postSynoUserReRegisterV1(
        body: PostReRegisterV2Body,
    ) = synoCallV2 { delegate.postSynoUserReRegisterV1Response(body) }

    /**
     * V1 needs no body, while V2 below needs a PostRecoveryKeyPreReRegisterV2Body, so the two
     * versions are not interchangeable at call sites.
     */
    suspend fun postRecoveryKeyPreReRegisterV1() =
        synoCallV2 { delegate.postRecoveryKeyPreReRegisterV1Response() }

    suspend fun postRecoveryKeyPreReRegisterV2(
        body: PostRecoveryKeyPreReRegisterV2Body,
    ) = synoCallV2 { delegate.postRecoveryKeyPreReRegisterV2Response(body) }

    suspend fun postRecoveryKeyVerifyV1(
        body: PostRecoveryKeyVerifyV1Body
    ) = synoCallV2 { delegate.postRecoveryKeyVerifyV1Response(body) }

    suspend fun postRecoveryKeyVerifyV2(
        body: PostRecoveryKeyVerifyV2Body
    ) = synoCallV2 { delegate.postRecoveryKeyVerifyV2Response(body) }

    suspend fun postPreReRegisterV1() = synoCallV2 { delegate.postPreReRegisterV1Response() }

    suspend fun postPreReRegisterV2(
        body: PostPreReRegisterV2Body
    ) = synoCallV2 { delegate.postPreReRegisterV2Response(body) }

    suspend fun putTemporaryDataV1(body: PutTemporaryDataV1Body) =
        synoCallV2 { delegate.putTemporaryDataV1Response(body) }

    suspend fun deleteUserPropertyV1(
        body: DeleteUserPropertyV1Body,
    ) = synoCallV2 { delegate.deleteUserPropertyV1Response(body) }

    /**
     * publicKeyId is passed straight through; this wrapper does no blank or format check.
     */
    suspend fun getPublicKeyV1(
        publicKeyId: String,
    ) = synoCallV2 { delegate.getPublicKeyV1Response(publicKeyId) }

    suspend fun getPublicKeyV2(
        publicKeyId: String,
    ) = synoCallV2 { delegate.getPublicKeyV2Response(publicKeyId) }

    suspend fun getSingleProperty(
        propertyName: String,
    ) = synoCallV2 { delegate.getSinglePropertyResponse(propertyName) }

    suspend fun postGetRecoveryKeyV1(
        body: PostGetRecoveryKeyV1Body,
    ) = synoCallV2 { delegate.postGetRecoveryKeyV1Response(body) }

    suspend fun postActivationCodesV1(
        body: PostActivationCodesV1Body,
    ) = synoCallV2 { delegate.postActivationCodesV1Response(body) }

    suspend fun postPublicKeySearchV1(
        body: PostPublicKeySearchV1Body,
    ) = synoCallV2 { delegate.postPublicKeySearchV1Response(body) }

    /**
     * The wrapper declares synoUID first but passes body first to the delegate. The two types
     * differ, so a mismatched order fails to compile rather than sending swapped values.
     */
    suspend fun postC2UserListV1(
        synoUID: String,
        body: PostC2UserListV1Body,
    ) = synoCallV2 { delegate.postC2UserListV1Response(body, synoUID) }

    suspend fun internalPostGetExcludeCredentialListV1(
        synoUID: String,
        body: InternalPostGetExcludeCredentialListV1Body,
    ) = synoCallV2 { delegate.internalPostGetExcludeCredentialListV1Response(body, synoUID) }

    /**
     * Another argument-free wrapper; the delegate method alone supplies whatever the request
     * needs.
     */
    suspend fun getSignedPicassoConf() = synoCallV2 { delegate.getSignedPicassoConfResponse() }

    suspend fun postMspHostUserRegisterV1(
        body: PostMspHostRegisterV1Body,
    ) = synoCallV2 { delegate.postMspHostUserRegisterV1Response(body) }

    /**
     * body moves to the front and the rest keep their declared order. synoUid, synoHmac and
     * synoService are all String, so swapping two of them still compiles and would only show at
     * runtime.
     */
    suspend fun putC2UserIdv1(
        synoUid: String,
        synoHmac: String,
        synoService: String,
        body: PutC2UserIdv1Body,
    ) = synoCallV2 { delegate.putC2UserIdv1Response(body, synoUid, synoHmac, synoService) }

    suspend fun postMakeCredentialV1(
        body: PostMakeCredentialV1Body,
    ) = synoCallV2 { delegate.postMakeCredentialV1Response(body) }

    suspend fun postMakeDeviceCredentialForC2KeyV1(
        body: PostMakeDeviceCredentialForC2KeyV1Body,
    ) = synoCallV2 { delegate.postMakeDeviceCredentialForC2KeyV1Response(body) }

    /**
     * This and the next two assertion-style wrappers take no body, unlike the make-credential
     * wrappers beside them.
     */
    suspend fun postDeviceCredentialAssertionForC2KeyV1() =
        synoCallV2 { delegate.postDeviceCredentialAssertionForC2KeyV1Response() }

    suspend fun postMakeDeviceCredentialForC2UserPskv1(
        body: PostMakeDeviceCredentialForC2UserPskv1Body,
    ) = synoCallV2 { delegate.postMakeDeviceCredentialForC2UserPskv1Response(body) }

    suspend fun postDeviceCredentialAssertionForC2UserPskv1() =
        synoCallV2 { delegate.postDeviceCredentialAssertionForC2UserPskv1Response() }

    suspend fun postDeviceCredentialPreAssertionV1() =
        synoCallV2 { delegate.postDeviceCredentialPreAssertionV1Response() }

    suspend fun postPreMakeDeviceCredentialV1(
        body: PostPreMakeDeviceCredentialV1Body,
    ) = synoCallV2 { delegate.postPreMakeDeviceCredentialV1Response(body) }

    suspend fun patchActivationCodesDisabledByIdv1() =
        synoCallV2 { delegate.patchActivationCodesDisabledByIdv1Response() }

    /**
     * xC2KeyRegion comes first in the wrapper and last in the delegate call. putActivationCodesV1
     * and postC2UserPreSharedKeysV1 make the same swap.
     */
    suspend fun patchActivationCodesV1(
        xC2KeyRegion: String,
        body: PatchActivationCodesV1Body,
    ) = synoCallV2 { delegate.patchActivationCodesV1Response(body, xC2KeyRegion) }

    suspend fun putActivationCodesV1(
        xC2KeyRegion: String,
        body: PutActivationCodesV1Body,
    ) = synoCallV2 { delegate.putActivationCodesV1Response(body, xC2KeyRegion) }

    suspend fun patchActivationCodesByC2UserV1(
        body: PatchActivationCodesByC2UserV1Body,
    ) = synoCallV2 { delegate.patchActivationCodesByC2UserV1Response(body) }

    suspend fun postC2UserPreSharedKeysV1(
        xC2KeyRegion: String,
        body: PostC2UserPreSharedKeysV1Body,
    ) = synoCallV2 { delegate.postC2UserPreSharedKeysV1Response(body, xC2KeyRegion) }

    /**
     * Takes C2UserPreSharedKeyWithKeyId, whereas postSynoUserPreSharedKeysV1 takes the similarly
     * named C2UserPreSharedKeyWithEncryptionKeyId; the two types are distinct.
     */
    suspend fun patchActivationCodesC2UserPreSharedKeysV1(body: C2UserPreSharedKeyWithKeyId) =
        synoCallV2 { delegate.patchActivationCodesC2UserPreSharedKeysV1Response(body) }

    /**
     * The parameter is named authInfo, not body, but is forwarded as the single request argument.
     * This operation id is listed in UNAUTHED_OPERATION_IDS.
     */
    suspend fun postGetAuthForkTokenV1(
        authInfo: PostGetAuthForkTokenV1Body,
    ) = synoCallV2 { delegate.postGetAuthForkTokenV1Response(authInfo) }

    suspend fun postSynoUserPreSharedKeysV1(
        body: C2UserPreSharedKeyWithEncryptionKeyId,
    ) = synoCallV2 { delegate.postSynoUserPreSharedKeysV1Response(body) }

    suspend fun postC2UserRegisterV1(
        body: PostC2UserRegisterV1Body,
    ) = synoCallV2 { delegate.postC2UserRegisterV1Response(body) }

    suspend fun postC2UserResetCodePreReRegisterV1(
        body: PostC2UserResetCodePreReRegisterV1Body,
    ) = synoCallV2 { delegate.postC2UserResetCodePreReRegisterV1Response(body) }

    /**
     * Calls putResetCodesV1Response with the same argument order as putResetCodesV1 below. For the
     * same input, both wrappers make the same delegate call.
     */
    suspend fun postSetResetCodeV1(
        serialNumber: String,
        body: PutResetCodesV1Body
    ) = synoCallV2 { delegate.putResetCodesV1Response(serialNumber, body) }

    suspend fun postC2UserReKeyV1(
        body: PostC2UserReKeyV1Body,
    ) = synoCallV2 { delegate.postC2UserReKeyV1Response(body) }

    suspend fun putResetCodesV1(
        serialNumber: String,
        body: PutResetCodesV1Body,
    ) = synoCallV2 { delegate.putResetCodesV1Response(serialNumber, body) }

    suspend fun postSynoUserReKeyV1(
        body: PostSynoUserReKeyV1Body,
    ) = synoCallV2 { delegate.postSynoUserReKeyV1Response(body) }

    suspend fun postGuestsSharedKeySetV1(
        body: PostGuestsSharedKeySetV1Body,
    ) = synoCallV2 { delegate.postGuestsSharedKeySetV1Response(body) }

    /**
     * Takes a SharedKeySetModel rather than a dedicated ...Body type.
     */
    suspend fun postSharedKeyV1(
        sharedKeySetModel: SharedKeySetModel,
    ) = synoCallV2 { delegate.postSharedKeyV1Response(sharedKeySetModel) }

    /**
     * Argument-free, and its id appears in UNAUTHED_OPERATION_IDS.
     */
    suspend fun postPreVerifyByKeySetV1() =
        synoCallV2 { delegate.postPreVerifyByKeySetV1Response() }

    suspend fun postCheckTemporaryKeyV1(
        body: PostCheckTemporaryKeyV1Body,
    ) = synoCallV2 { delegate.postCheckTemporaryKeyV1Response(body) }

    suspend fun postGuestPreRegisterV1(
        body: PostGuestPreRegisterV1Body,
    ) = synoCallV2 { delegate.postGuestPreRegisterV1Response(body) }

    suspend fun postGuestPreReRegisterV1(
        body: PostGuestPreReRegisterV1Body,
    ) = synoCallV2 { delegate.postGuestPreReRegisterV1Response(body) }

    suspend fun postPreMakeCredentialV1(
        body: PostPreMakeCredentialV1Body,
    ) = synoCallV2 { delegate.postPreMakeCredentialV1Response(body) }

    /**
     * Written across lines, but the block still makes exactly one delegate call per invocation,
     * like the one-line wrappers.
     */
    suspend fun postC2UserSetCredentialV1(
        body: PostC2UserSetCredentialV1Body,
    ) = synoCallV2 {
        delegate.postC2UserSetCredentialV1Response(body)
    }

    suspend fun postSaveSecretV1(
        body: PostSaveSecretV1Body,
    ) = synoCallV2 { delegate.postSaveSecretV1Response(body) }

    suspend fun postGetSecretV1(
        body: PostGetSecretV1Body,
    ) = synoCallV2 { delegate.postGetSecretV1Response(body) }

    /**
     * postAssertionV1 is the last entry in UNAUTHED_OPERATION_IDS; the credential wrappers that
     * follow are not listed there.
     */
    suspend fun postAssertionV1(
        body: PostAssertionV1Body,
    ) = synoCallV2 { delegate.postAssertionV1Response(body) }

    suspend fun postC2UserGetCredentialDataV1(
        body: PostC2UserGetCredentialDataV1Body,
    ) = synoCallV2 { delegate.postC2UserGetCredentialDataV1Response(body) }

    suspend fun patchCredentialStatusV1(
        body: PatchCredentialStatusV1Body,
    ) = synoCallV2 { delegate.patchCredentialStatusV1Response(body) }

    suspend fun patchAuthenticatorNameV1(
        body: PatchAuthenticatorNameV1Body,
    ) = synoCallV2 { delegate.patchAuthenticatorNameV1Response(body) }

    suspend fun patchCredentialInvalidV1(
        body: PatchCredentialInvalidV1Body,
    ) = synoCallV2 { delegate.patchCredentialInvalidV1Response(body) }

    suspend fun patchCredentialPlatformV1(
        body: PatchCredentialPlatformV1Body,
    ) = synoCallV2 { delegate.patchCredentialPlatformV1Response(body) }

    /**
     * The delegate receives accountId, body and synoUid in the same order the wrapper declares
     * them.
     */
    suspend fun internalDeleteCredentialsV1(
        accountId: String,
        body: InternalDeleteCredentialsV1Body,
        synoUid: String,
    ) = synoCallV2 { delegate.internalDeleteCredentialsV1Response(accountId, body, synoUid) }

    /**
     * The wrapper declares xC2KeyRegion last, but the delegate call passes it third, ahead of
     * synoHmac and synoService. All five arguments are String, so any reordering compiles, and
     * changing either signature means checking positions by hand.
     */
    suspend fun internalGetPublicKeyByIdv1(
        accountId: String,
        synoUid: String,
        synoHmac: String,
        synoService: String,
        xC2KeyRegion: String
    ) =
        synoCallV2 {
            // For example, a call internalGetPublicKeyByIdv1(a, u, h, s, r) reaches the delegate
            // as (a, u, r, h, s).
            delegate.internalGetPublicKeyByIdv1Response(
                accountId, synoUid, xC2KeyRegion, synoHmac, synoService
            )
        }
}
