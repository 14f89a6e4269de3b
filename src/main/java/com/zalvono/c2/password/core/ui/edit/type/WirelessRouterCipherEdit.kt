/*
 * Renders the edit form for a wireless router entry and reports each change upward as a whole new
 * data object. Each field shows one property of the current data, and its change handler copies
 * that data with only that property replaced, then passes the copy to onUpdate. Nothing is held
 * locally, so the caller must feed the updated value back in for an edit to appear.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.WirelessRouterCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.field.PasswordField
import com.zalvono.c2.password.core.ui.edit.field.WirelessSecurityField
import com.zalvono.c2.password.core.ui.edit.util.Padding

@Composable
fun WirelessRouterCipherEdit(
    data: WirelessRouterCipherData,
    onUpdate: (WirelessRouterCipherData) -> Unit,
) {
    Details(
        data = data,
        onUpdate = onUpdate,
    )
    // Addon changes arrive as a full replacement list, which goes into the copy while every other
    // field stays as it was.
    AddonCipherEdit(
        addons = data.addons,
        onUpdate = { addons -> onUpdate(data.copy(addons = addons)) },
    )
    NotesField(
        value = data.notes,
        onValueChange = { notes -> onUpdate(data.copy(notes = notes)) },
    )
}

@Composable
private fun Details(
    data: WirelessRouterCipherData,
    onUpdate: (WirelessRouterCipherData) -> Unit,
) {
    // Network name and IP address each accept up to 1024 characters, while the admin username
    // below is capped lower, at 320.
    DefaultTextField(
        label = getS(R.string.field__network_name),
        value = data.networkName,
        onValueChange = { networkName -> onUpdate(data.copy(networkName = networkName)) },
        resourceId = "network_name",
        maxLength = 1024,
    )
    // Only the password, wireless security and admin password fields are wrapped in Padding; the
    // plain text fields are not.
    Padding {
        PasswordField(
            value = data.password,
            onValueChange = { password -> onUpdate(data.copy(password = password)) },
            resourceId = "password",
        )
    }
    Padding {
        WirelessSecurityField(
            value = data.wirelessSecurity,
            onValueChange = { wirelessSecurity ->
                onUpdate(data.copy(wirelessSecurity = wirelessSecurity))
            },
        )
    }
    DefaultTextField(
        label = getS(R.string.field__ip_address),
        value = data.ipAddress,
        onValueChange = { ipAddress -> onUpdate(data.copy(ipAddress = ipAddress)) },
        resourceId = "ip_address",
        maxLength = 1024,
    )
    DefaultTextField(
        label = getS(R.string.field__admin_username),
        value = data.adminUsername,
        onValueChange = { adminUser -> onUpdate(data.copy(adminUsername = adminUser)) },
        resourceId = "admin_username",
        maxLength = 320,
    )
    // This password field is given an explicit label, while the network password above passes
    // none.
    Padding {
        PasswordField(
            value = data.adminPassword,
            label = getS(R.string.field__admin_password),
            onValueChange = { adminPassword ->
                onUpdate(data.copy(adminPassword = adminPassword))
            },
            resourceId = "admin_password",
        )
    }
}
