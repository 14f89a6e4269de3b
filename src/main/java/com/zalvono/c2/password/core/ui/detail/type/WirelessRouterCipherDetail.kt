/*
 * Shows the detail view for a wireless router entry as details, addons and notes, in that order.
 * The public composable takes network, password, security and admin fields from the data record
 * and hands them to the private Details helper. Passwords go through PasswordItem, and the
 * remaining values go through TextItem.
 */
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
    Details(
        networkName = data.networkName,
        password = data.password,
        wirelessSecurity = data.wirelessSecurity.getString(),
        ipAddress = data.ipAddress,
        adminUsername = data.adminUsername,
        adminPassword = data.adminPassword,
    )
    AddonCipherDetail(
        addons = data.addons,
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

    Header(text = getS(R.string.field__section_details))
    TextItem(
        name = getS(R.string.field__network_name),
        content = networkName,
        resourceId = "network_name"
    )
    // The trailing true is positional, so it binds to whatever PasswordItem parameter follows
    // showCopyAction, and reordering that signature would change its effect.
    PasswordItem(
        name = getS(R.string.field__password),
        content = password,
        resourceId = "password",
        showCopyAction = true,
        true
    )
    TextItem(
        name = getS(R.string.field__wireless_security),
        content = wirelessSecurity,
        resourceId = "wireless_security"
    )
    TextItem(
        name = getS(R.string.field__ip_address),
        content = ipAddress,
        resourceId = "ip_address"
    )
    // The admin username and both passwords get copy actions; network name, security and IP
    // address use TextItem's default.
    TextItem(
        name = getS(R.string.field__admin_username),
        content = adminUsername,
        resourceId = "admin_username",
        showCopyAction = true
    )
    PasswordItem(
        name = getS(R.string.field__admin_password),
        content = adminPassword,
        resourceId = "admin_password",
        showCopyAction = true,
        true
    )
}
