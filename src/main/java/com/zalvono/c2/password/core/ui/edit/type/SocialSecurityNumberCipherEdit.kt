/*
 * Renders the edit form for a social security number entry: a details section with the number,
 * first name and last name, then the addon editor, then notes. The caller owns the state; each
 * field edit produces a copy of the data with just that property replaced and reports it through
 * onUpdate, so the form shows whatever data is passed back in on the next composition.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.SocialSecurityNumberCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun SocialSecurityNumberCipherEdit(
    data: SocialSecurityNumberCipherData,
    onUpdate: (SocialSecurityNumberCipherData) -> Unit
) {
    Details(
        data = data,
        onUpdate = onUpdate
    )

    // Rebuilt when data changes, so a later addon edit copies the newest number and names rather
    // than the values from an earlier composition.
    val onAddonsUpdate = remember(onUpdate, data) {
        { addons: List<CipherAddon> -> onUpdate(data.copy(addons = addons)) }
    }

    AddonCipherEdit(
        addons = data.addons,
        onUpdate = onAddonsUpdate
    )

    val onNotesUpdate = remember(onUpdate, data) {
        { notes: String -> onUpdate(data.copy(notes = notes)) }
    }

    NotesField(
        value = data.notes,
        onValueChange = onNotesUpdate
    )
}

@Composable
private fun Details(
    data: SocialSecurityNumberCipherData,
    onUpdate: (SocialSecurityNumberCipherData) -> Unit
) {
    Header(text = getS(R.string.field__section_details))

    // For example, typing into the number field yields data.copy(ssn = new text), while firstName,
    // lastName, notes and addons are carried over unchanged.
    val onSsnUpdate = remember(onUpdate, data) {
        { ssn: String -> onUpdate(data.copy(ssn = ssn)) }
    }

    DefaultTextField(
        label = getS(R.string.field__social_security_number),
        value = data.ssn,
        resourceId = "ssn",
        onValueChange = onSsnUpdate
    )

    val onFirstNameUpdate = remember(onUpdate, data) {
        { firstName: String -> onUpdate(data.copy(firstName = firstName)) }
    }

    DefaultTextField(
        label = getS(R.string.placeholder__first_name),
        value = data.firstName,
        resourceId = "first_name",
        onValueChange = onFirstNameUpdate
    )

    val onLastNameUpdate = remember(onUpdate, data) {
        { lastName: String -> onUpdate(data.copy(lastName = lastName)) }
    }

    DefaultTextField(
        label = getS(R.string.placeholder__last_name),
        value = data.lastName,
        resourceId = "last_name",
        onValueChange = onLastNameUpdate
    )
}
