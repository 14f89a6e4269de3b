/*
 * Builds the edit form for a national identity cipher without holding any of the data itself. Each
 * field shows a value from the passed-in data and reports an edit by calling onUpdate with a copy
 * of that data in which only the edited property differs. The caller must pass the updated data
 * back for an edit to appear. The address section stays hidden unless the stored address is
 * non-blank or the user presses the add-address button, which reveals the section and then moves
 * focus into it.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import com.zalvono.c2.composable.layout.C2DateField
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.NationalIdentityCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.AddressField
import com.zalvono.c2.password.core.ui.edit.field.CountrySelectField
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.GenderField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.util.ButtonRow
import com.zalvono.c2.password.core.ui.edit.util.Padding
import com.zalvono.c2.password.core.ui.list.Header
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun NationalIdentityCipherEdit(
    data: NationalIdentityCipherData,
    onUpdate: (NationalIdentityCipherData) -> Unit
) {
    val scope = rememberCoroutineScope()
    val addressFocusRequester = remember { FocusRequester() }
    // remember has no key, so visibility is decided once, from the data present when this editor
    // first composes. Later changes to data.address do not hide or reveal the section again; for
    // example, clearing a filled address leaves the section shown. A whitespace-only address
    // counts as absent.
    val isAddressVisible = remember {
        mutableStateOf(!data.address.isBlank())
    }

    Details(
        data = data,
        onUpdate = onUpdate
    )

    // The address section gets the same focus requester the button uses, so the delayed
    // requestFocus call lands in the address field once it has appeared.
    AnimatedVisibility(
        visible = isAddressVisible.value,
        enter = fadeIn()
    ) {
        Address(
            data = data,
            focusRequester = addressFocusRequester,
            onUpdate = onUpdate
        )
    }

    ButtonRow {
        // The button shows only while the section is hidden, so pressing it also makes the button
        // leave.
        AnimatedVisibility(
            visible = !isAddressVisible.value
        ) {
            C2OutlinedButton(
                resourceId = "add_address",
                text = getS(R.string.action__add_address),
                onClick = {
                    isAddressVisible.value = true
                    scope.launch {
                        // Give the address section time to appear before focusing it
                        delay(300)
                        addressFocusRequester.requestFocus()
                    }
                }
            )
        }
    }

    // Addon edits replace the whole addons value in a copy of data, so every other field is kept
    // as passed in.
    AddonCipherEdit(
        addons = data.addons,
        onUpdate = { onUpdate(data.copy(addons = it)) }
    )

    NotesField(
        value = data.notes,
        onValueChange = { onUpdate(data.copy(notes = it)) }
    )
}

/**
 * Every lambda copies from the data captured at this composition. Each update must therefore be
 * fed back and recomposed before the next edit, or that next copy would start from stale values.
 */
@Composable
private fun Details(
    data: NationalIdentityCipherData,
    onUpdate: (NationalIdentityCipherData) -> Unit,
) {
    Header(
        text = getS(R.string.field__section_details)
    )

    // Plain text fields carry resource ids such as "id_number", matching the ids given to the date
    // and country fields below.
    DefaultTextField(
        label = getS(R.string.field__id_number),
        value = data.idNumber,
        resourceId = "id_number",
        onValueChange = {
            onUpdate(data.copy(idNumber = it))
        }
    )

    DefaultTextField(
        label = getS(R.string.placeholder__first_name),
        value = data.firstName,
        resourceId = "first_name",
        onValueChange = {
            onUpdate(data.copy(firstName = it))
        }
    )

    DefaultTextField(
        label = getS(R.string.placeholder__last_name),
        value = data.lastName,
        resourceId = "last_name",
        onValueChange = {
            onUpdate(data.copy(lastName = it))
        }
    )

    Padding {
        C2DateField(
            value = data.birthday,
            label = getS(R.string.field__birthday),
            resourceId = "birthday",
            onValueChange = {
                onUpdate(data.copy(birthday = it))
            }
        )
    }

    Padding {
        GenderField(
            value = data.gender,
            onValueChange = {
                onUpdate(data.copy(gender = it))
            }
        )
    }

    // Issue and expiry dates are stored separately, and nothing here checks their order against
    // each other or against the birthday.
    Padding {
        C2DateField(
            value = data.issueDate,
            label = getS(R.string.field__issue_date),
            resourceId = "issue_date",
            onValueChange = {
                onUpdate(data.copy(issueDate = it))
            }
        )
    }

    Padding {
        C2DateField(
            value = data.expiryDate,
            label = getS(R.string.field__expiry_date),
            resourceId = "expiry_date",
            onValueChange = {
                onUpdate(data.copy(expiryDate = it))
            }
        )
    }

    Padding {
        CountrySelectField(
            label = getS(R.string.field__nationality),
            value = data.nationality,
            resourceId = "nationality",
            onUpdate = {
                onUpdate(data.copy(nationality = it))
            }
        )
    }

    DefaultTextField(
        label = getS(R.string.field__birth_place),
        value = data.birthPlace,
        resourceId = "birth_place",
        onValueChange = {
            onUpdate(data.copy(birthPlace = it))
        }
    )
}

/**
 * A Column wraps the header and field, so AnimatedVisibility fades them in as one child.
 */
@Composable
private fun Address(
    data: NationalIdentityCipherData,
    focusRequester: FocusRequester,
    onUpdate: (NationalIdentityCipherData) -> Unit,
) {
    Column {
        Header(
            text = getS(R.string.field__address)
        )
        Padding {
            // The focus requester is passed down to the address field, which is where the button's
            // delayed requestFocus call takes effect.
            AddressField(
                address = data.address,
                focusRequester = focusRequester,
                onUpdate = {
                    onUpdate(data.copy(address = it))
                }
            )
        }
    }
}
