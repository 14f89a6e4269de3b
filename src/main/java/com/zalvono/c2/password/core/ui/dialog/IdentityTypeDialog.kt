/*
 * Shows a dialog that lists five identity kinds and reports the user's pick through the single
 * onDismissRequest callback. Choosing an option passes the matching CipherType, while Cancel or an
 * outside dismiss passes null, so the caller must treat null as "nothing chosen". Every lambda is
 * wrapped in remember keyed on onDismissRequest, so the same instance is reused across
 * recompositions until the caller supplies a different callback.
 */
package com.zalvono.c2.password.core.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.button.DialogOptionButton

/**
 * Each option's resourceId is the name of the CipherType it reports. Adding a type therefore takes
 * one more DialogOptionButton whose string, id and enum value agree.
 */
@Composable
fun IdentityTypeDialog(
    onDismissRequest: (CipherType?) -> Unit,
) {
    // Both the outside dismiss and the Cancel button send null, so the caller cannot tell these
    // two exits apart.
    C2AlertDialog(
        title = "Identity",
        onDismissRequest = remember(onDismissRequest) {
            { onDismissRequest(null) }
        },
        buttons = {
            C2DialogButton(
                text = getS(R.string.action__cancel),
                resourceId = "cancel",
                onClick = remember(onDismissRequest) { { onDismissRequest(null) } }
            )
        },
        content = {
            DialogOptionButton(
                getS(R.string.identity_type__personal_identity),
                resourceId = "PersonalIdentity",
                remember(onDismissRequest) {
                    { onDismissRequest(CipherType.PersonalIdentity) }
                }
            )
            DialogOptionButton(
                getS(R.string.identity_type__national_id),
                resourceId = "NationalIdentity",
                remember(onDismissRequest) {
                    { onDismissRequest(CipherType.NationalIdentity) }
                }
            )
            DialogOptionButton(
                getS(R.string.identity_type__passport),
                resourceId = "Passport",
                remember(onDismissRequest) {
                    { onDismissRequest(CipherType.Passport) }
                }
            )
            DialogOptionButton(
                getS(R.string.identity_type__social_security_number),
                resourceId = "SocialSecurityNumber",
                remember(onDismissRequest) {
                    { onDismissRequest(CipherType.SocialSecurityNumber) }
                }
            )
            DialogOptionButton(
                getS(R.string.identity_type__driver_license),
                resourceId = "DriverLicense",
                remember(onDismissRequest) {
                    { onDismissRequest(CipherType.DriverLicense) }
                }
            )
        }
    )
}
