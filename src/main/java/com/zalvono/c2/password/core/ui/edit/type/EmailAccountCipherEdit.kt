/*
 * Builds the edit form for an email account record as a stateless Compose layout: each field shows
 * a property of data, and every change calls onUpdate with a copy of data that has only that
 * property replaced. The caller owns the state and must recompose with the new value for edits to
 * appear, because each lambda captures the data of the last composition. Sections appear in order:
 * account details, incoming server, outgoing server, provider website, addons, notes.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.EmailAccountCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.EmailServer
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.BooleanField
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.field.PasswordField
import com.zalvono.c2.password.core.ui.edit.field.ServerTypeField
import com.zalvono.c2.password.core.ui.edit.util.Padding
import com.zalvono.c2.password.core.ui.list.Header

@Composable
public fun EmailAccountCipherEdit(
    data: EmailAccountCipherData,
    onUpdate: (EmailAccountCipherData) -> Unit
) {
    Details(data, onUpdate)
    // The same server sub-form serves both servers, so the resourceId prefix keeps their ids
    // apart, e.g. "incoming_port" versus "outgoing_port".
    EmailServer(
        title = getS(R.string.title__incoming_email_server),
        resourceId = "incoming",
        server = data.incomingServer,
        onUpdate = { onUpdate(data.copy(incomingServer = it)) }
    )
    EmailServer(
        title = getS(R.string.title__outgoing_email_server),
        resourceId = "outgoing",
        server = data.outgoingServer,
        onUpdate = { onUpdate(data.copy(outgoingServer = it)) }
    )
    ContactInformation(data, onUpdate)
    // The addon editor returns the whole new list, which replaces data.addons in one copy.
    AddonCipherEdit(
        addons = data.addons,
        onUpdate = { onUpdate(data.copy(addons = it)) }
    )
    NotesField(
        value = data.notes,
        onValueChange = { onUpdate(data.copy(notes = it)) }
    )
}

@Composable
private fun Details(
    data: EmailAccountCipherData,
    onUpdate: (EmailAccountCipherData) -> Unit
) {
    // Email, server address, username and provider website share a maxLength of 1024, while port
    // uses 64.
    DefaultTextField(
        label = getS(R.string.field__email),
        value = data.email,
        resourceId = "email",
        maxLength = 1024,
        onValueChange = { onUpdate(data.copy(email = it)) }
    )
    Padding {
        PasswordField(
            value = data.password,
            onValueChange = { onUpdate(data.copy(password = it)) },
            resourceId = "password"
        )
    }
    Padding {
        // This is the only field in the form given no resourceId.
        ServerTypeField(
            value = data.incomingServerType,
            onValueChange = { onUpdate(data.copy(incomingServerType = it)) }
        )
    }
    Padding {
        BooleanField(
            label = getS(R.string.field__ssl),
            value = data.ssl,
            resourceId = "ssl",
            onValueChange = { onUpdate(data.copy(ssl = it)) }
        )
    }
}

/**
 * Edits pass through two copies: typing an outgoing port builds server.copy(port = it), then the
 * caller's lambda wraps it as data.copy(outgoingServer = that) before onUpdate.
 */
@Composable
private fun EmailServer(
    title: String,
    resourceId: String,
    server: EmailServer,
    onUpdate: (EmailServer) -> Unit
) {
    Header(title)
    DefaultTextField(
        label = getS(R.string.field__server_address),
        value = server.address,
        resourceId = "${resourceId}_server_address",
        maxLength = 1024,
        onValueChange = { onUpdate(server.copy(address = it)) }
    )
    DefaultTextField(
        label = getS(R.string.field__username),
        value = server.username,
        resourceId = "${resourceId}_username",
        maxLength = 1024,
        onValueChange = { onUpdate(server.copy(username = it)) }
    )
    Padding {
        PasswordField(
            value = server.password,
            onValueChange = { onUpdate(server.copy(password = it)) },
            resourceId = "${resourceId}_password"
        )
    }
    // Port is edited as text; KeyboardType.Number only asks for a numeric keyboard and does not
    // reject other characters.
    DefaultTextField(
        label = getS(R.string.field__port),
        value = server.port,
        resourceId = "${resourceId}_port",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        maxLength = 64,
        onValueChange = { onUpdate(server.copy(port = it)) }
    )
}

/**
 * Holds just the provider website field, capped at 1024 characters.
 */
@Composable
private fun ContactInformation(
    data: EmailAccountCipherData,
    onUpdate: (EmailAccountCipherData) -> Unit
) {
    DefaultTextField(
        label = getS(R.string.field__provider_website),
        value = data.providerWebsite,
        resourceId = "provider_website",
        maxLength = 1024,
        onValueChange = { onUpdate(data.copy(providerWebsite = it)) }
    )
}
