/*
 * Renders the read-only detail view of an email account cipher as a vertical run of sections:
 * account details, incoming and outgoing server blocks, provider contact info, addons, then notes.
 * Each private section checks its own fields with allBlank and returns before drawing its header
 * when they are all blank, so empty sections leave no trace. Server rows get resource ids prefixed
 * with the purpose string, which keeps the two server blocks apart.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.model.cipher.data.EmailAccountCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.EmailServer
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.detail.item.PasswordItem
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.detail.item.UrlItem
import com.zalvono.c2.password.core.ui.list.Header

/**
 * Sections appear in call order, and info is handed unchanged to AddonCipherDetail together with
 * the footer.
 */
@Composable
fun EmailAccountCipherDetail(
    data: EmailAccountCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit
) {
    // Server type and SSL are turned into display text by getString first, so the blank check in
    // Details runs on that text.
    Details(
        data.email,
        data.password,
        data.incomingServerType.getString(),
        data.ssl.getString()
    )

    // The purpose string becomes the resource id prefix, for example "incoming" yields
    // "incoming_server_address".
    EmailServer(
        getS(R.string.title__incoming_email_server),
        data.incomingServer,
        "incoming"
    )

    EmailServer(
        getS(R.string.title__outgoing_email_server),
        data.outgoingServer,
        "outgoing"
    )

    ContactInformation(data.providerWebsite)

    AddonCipherDetail(data.addons, addonFooter, info)

    NotesGroup(data.notes)
}

@Composable
private fun Details(
    email: String,
    password: String,
    incomingServerType: String,
    ssl: String
) {
    // Returning here also skips the header; if any one of the four values is non-blank, all four
    // rows are emitted.
    if (allBlank(
            email,
            password,
            incomingServerType,
            ssl
        )
    ) {
        return
    }

    Header(text = getS(R.string.field__section_details))

    TextItem(
        name = getS(R.string.field__email),
        content = email,
        resourceId = "email",
        showCopyAction = true,
    )

    PasswordItem(
        name = getS(R.string.field__password),
        content = password,
        resourceId = "password",
        showCopyAction = true,
    )

    TextItem(
        getS(R.string.field__server_type),
        incomingServerType,
        resourceId = "server_type",
    )

    TextItem(
        getS(R.string.field__ssl),
        ssl,
        resourceId = "ssl",
    )
}

@Composable
private fun EmailServer(
    name: String,
    server: EmailServer,
    purpose: String
) {
    // A block with only a port filled in still counts as non-blank and is shown.
    if (allBlank(
            server.address,
            server.username,
            server.password,
            server.port
        )
    ) {
        return
    }

    Header(text = name)

    TextItem(
        getS(R.string.field__server_address),
        server.address,
        resourceId = "${purpose}_server_address",
    )

    TextItem(
        getS(R.string.field__username),
        server.username,
        resourceId = "${purpose}_username",
    )

    PasswordItem(
        name = getS(R.string.field__password),
        content = server.password,
        resourceId = "${purpose}_password",
        showCopyAction = true,
    )

    TextItem(
        getS(R.string.field__port),
        server.port,
        resourceId = "${purpose}_port",
    )
}

@Composable
private fun ContactInformation(
    providerWebsite: String
) {
    // Same rule: no website means no contact header.
    if (allBlank(providerWebsite)) {
        return
    }

    Header(text = getS(R.string.field__section_contact_info))

    UrlItem(
        getS(R.string.field__provider_website),
        providerWebsite,
        resourceId = "provider_website"
    )
}
