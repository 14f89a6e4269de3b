/*
 * Picks a text, password or TOTP detail row for an autofill web field by its type, forwarding the
 * label and the raw value unchanged.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.model.cipher.data.field.AutofillWebData
import com.zalvono.c2.password.core.model.cipher.data.field.AutofillWebType

@Composable
fun AutofillWebItem(
    name: String,
    content: AutofillWebData,
) {
    // Each branch pairs its row type with a fixed resource id string, so fields of the same type
    // always get the same id.
    when (content.type) {
        AutofillWebType.TEXT -> TextItem(
            name = name,
            content = content.value,
            resourceId = "autofill_web_text",
        )
        AutofillWebType.PASSWORD -> PasswordItem(
            name = name,
            content = content.value,
            resourceId = "autofill_web_password",
        )
        AutofillWebType.TOTP -> TotpItem(
            name = name,
            content = content.value,
            resourceId = "autofill_web_totp",
        )
    }
}
