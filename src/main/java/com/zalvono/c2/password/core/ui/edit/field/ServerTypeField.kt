/*
 * Offers a dropdown for picking the incoming email server type and hands the choice straight to
 * onValueChange. It holds no state of its own.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.IncomingEmailServerType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString

@Composable
internal fun ServerTypeField(
    value: IncomingEmailServerType,
    onValueChange: (IncomingEmailServerType) -> Unit,
) {
    C2DropdownField(
        title = getS(R.string.field__server_type),
        items = listOf(IncomingEmailServerType.IMAP, IncomingEmailServerType.POP)
            .map { C2SingleSelectItemData(it.getString(), it) },
        value = value,
        onSelected = onValueChange,
        resourceId = "server_type",
    )
}
