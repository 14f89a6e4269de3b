package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.model.cipher.data.WirelessRouterCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.detail.item.PasswordItem
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun WirelessRouterCipherDetail(
    data: WirelessRouterCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    // The security type is turned into display text here, so the blank check inside Details tests
    // that text.
    Details(
        networkName = data.networkName,
        password = data.password,
        wirelessSecurity = data.wirelessSecurity.getString(),
        ipAddress = data.ipAddress,
        adminUsername = data.adminUsername,
        adminPassword = data.adminPassword,
    )
    AddonCipherDetail(
        addonList = data.addons,
        addonFooter = addonFooter,
        info = info
    )
    NotesGroup(
        notes = data.notes
    )
}

@Composable
private fun Details(
    networkName: String,
    password: String,
    wirelessSecurity: String,
    ipAddress: String,
    adminUsername: String,
    adminPassword: String,
) {
    // no data for this group
    if (allBlank(
            networkName,
            password,
            wirelessSecurity,
            ipAddress,
            adminUsername,
            adminPassword
        )
    ) return

    // Reached only when at least one field is non-blank; every row below is still emitted even if
    // its own value is blank.
    Header(title = getS(R.string.field__section_details))
    TextItem(
        title = getS(R.string.field__network_name),
        text = networkName,
        contentType = "network_name"
    )
    // Both password rows pass the same copy and trailing positional flag.
    PasswordItem(
        title = getS(R.string.field__password),
        password = password,
        contentType = "password",
        copy = true,
        true
    )
    TextItem(
        title = getS(R.string.field__wireless_security),
        text = wirelessSecurity,
        contentType = "wireless_security"
    )
    TextItem(
        title = getS(R.string.field__ip_address),
        text = ipAddress,
        contentType = "ip_address"
    )
    // Of the plain text rows, only the admin username is copyable; network name, security and IP
    // address are not.
    TextItem(
        title = getS(R.string.field__admin_username),
        text = adminUsername,
        contentType = "admin_username",
        copy = true
    )
    PasswordItem(
        title = getS(R.string.field__admin_password),
        password = adminPassword,
        contentType = "admin_password",
        copy = true,
        true
    )
}
