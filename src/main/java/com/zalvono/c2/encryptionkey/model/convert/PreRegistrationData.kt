/*
 * Builds PreRegistrationData from either the pre-register response or the reset-code
 * pre-re-register response. Both carry the same four values, so both paths yield the same shape.
 */
package com.zalvono.c2.encryptionkey.model.convert

import com.zalvono.c2.encryptionkey.api.PreRegisterV2ResponseBody
import com.zalvono.c2.encryptionkey.api.ResetCodePreReRegisterResponse
import com.zalvono.c2.encryptionkey.register.PreRegistrationData

fun PreRegistrationData.Companion.from(
    preRegisterV2ResponseBody: PreRegisterV2ResponseBody
): PreRegistrationData {
    // The response field keyIteration is stored as keyIterations. Salt and both verification texts
    // are copied unchanged.
    return PreRegistrationData(
        accountVerificationText = preRegisterV2ResponseBody.accountVerificationText,
        recoveryVerificationText = preRegisterV2ResponseBody.recoveryVerificationText,
        salt = preRegisterV2ResponseBody.salt,
        keyIterations = preRegisterV2ResponseBody.keyIteration
    )
}

fun PreRegistrationData.Companion.from(
    resetCodePreReRegisterResponse: ResetCodePreReRegisterResponse
): PreRegistrationData {
    // Same mapping for the reset-code flow.
    return PreRegistrationData(
        accountVerificationText = resetCodePreReRegisterResponse.accountVerificationText,
        recoveryVerificationText = resetCodePreReRegisterResponse.recoveryVerificationText,
        salt = resetCodePreReRegisterResponse.salt,
        keyIterations = resetCodePreReRegisterResponse.keyIteration
    )
}
