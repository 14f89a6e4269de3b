/*
 * Renders the editing form for a personal identity entry as stateless Compose UI. Each field shows
 * a property of the passed data and, on change, calls onUpdate with a copy that alters only that
 * property, so the caller owns the state and must pass the new value back in.
 * PersonalIdentityCipherEdit lays out the basic and contact sections, then the optional address
 * and work sections, then addons and notes. The address and work sections start visible only when
 * they already hold text. Otherwise, buttons reveal them and, after a short delay, move focus into
 * them through remembered FocusRequesters.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType

import com.zalvono.c2.composable.layout.C2DateField
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.model.cipher.data.PersonalIdentityCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.AddressField
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.GenderField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.util.ButtonRow
import com.zalvono.c2.password.core.ui.edit.util.Padding
import com.zalvono.c2.password.core.ui.list.Header

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Emits its sections straight into the caller's layout with no wrapping Column, so the parent
 * decides the arrangement; only the two visibility flags are held here.
 */
@Composable
fun PersonalIdentityCipherEdit(
    data: PersonalIdentityCipherData,
    onUpdate: (PersonalIdentityCipherData) -> Unit
) {
    // The scope belongs to this composable, so a pending delayed focus request is cancelled if the
    // form leaves the composition.
    val scope = rememberCoroutineScope()

    // Requesters are remembered so the instance handed to a field is the same one focused later; a
    // new one on each recomposition would not be bound to any field.
    val addressRequester = remember { FocusRequester() }
    val companyRequester = remember { FocusRequester() }

    // Computed only on first composition and then saved across configuration changes. A section
    // the user reveals stays shown even if its text is later cleared. Example: an address of "  "
    // is blank, so the flag starts false, the section is hidden and the add button is shown.
    var addressVisible by rememberSaveable {
        mutableStateOf(!data.address.isBlank())
    }
    // Negates allBlank over company, department and job title; like the address flag, it is
    // evaluated once and then kept in saved state.
    var workInformationVisible by rememberSaveable {
        mutableStateOf(allBlank(data.company, data.department, data.jobTitle).not())
    }

    BasicInformation(data, onUpdate)

    ContactInformation(data, onUpdate)

    // Only an enter transition is given; nothing in this file sets the flag back to false once it
    // is true.
    AnimatedVisibility(visible = addressVisible, enter = fadeIn()) {
        Address(
            data,
            requester = addressRequester,
            onUpdate = onUpdate
        )
    }

    AnimatedVisibility(visible = workInformationVisible, enter = fadeIn()) {
        WorkInformation(
            data,
            requester = companyRequester,
            onUpdate = onUpdate
        )
    }

    ButtonRow {
        // Each button is shown on the negated flag, so it fades out as its section fades in.
        AnimatedVisibility(visible = !addressVisible) {
            C2OutlinedButton(
                text = getS(R.string.action__add_address),
                resourceId = "add_address",
                onClick = {
                    addressVisible = true
                    // Give the section time to appear before focusing it
                    scope.launch {
                        // The wait has to outlast the first composition of Address, because
                        // addressRequester is only bound once AddressField is in the tree.
                        delay(300L)
                        addressRequester.requestFocus()
                    }
                }
            )
        }
        AnimatedVisibility(visible = !workInformationVisible) {
            C2OutlinedButton(
                text = getS(R.string.action__add_company_info),
                resourceId = "add_work_information",
                onClick = {
                    workInformationVisible = true
                    // Give the section time to appear before focusing it
                    scope.launch {
                        // companyRequester is passed only to the company field, so focus lands on
                        // the first field of the work section.
                        delay(300L)
                        companyRequester.requestFocus()
                    }
                }
            )
        }
    }

    Height(C2Theme.paddings.m5)

    // Addons are edited as a whole and merged back into the entry in one copy.
    AddonCipherEdit(data.addons, onUpdate = { addons ->
        onUpdate(
            data.copy(
                addons = addons
            )
        )
    })

    NotesField(data.notes, onValueChange = { notes ->
        onUpdate(
            data.copy(
                notes = notes
            )
        )
    })
}

@Composable
private fun BasicInformation(
    data: PersonalIdentityCipherData,
    onUpdate: (PersonalIdentityCipherData) -> Unit
) {
    Header(getS(R.string.field__section_identification))

    // The limit is passed to DefaultTextField as maxLength: 64 here and for the other name and
    // work fields, 320 for email and 1024 for website and LinkedIn.
    DefaultTextField(
        label = getS(R.string.placeholder__first_name),
        value = data.firstName,
        resourceId = "first_name",
        maxLength = 64,
    ) { firstName ->
        onUpdate(
            data.copy(
                firstName = firstName
            )
        )
    }

    DefaultTextField(
        label = getS(R.string.placeholder__last_name),
        value = data.lastName,
        resourceId = "last_name",
        maxLength = 64,
    ) { lastName ->
        onUpdate(
            data.copy(
                lastName = lastName
            )
        )
    }

    Padding {
        GenderField(
            value = data.gender,
            onValueChange = { gender ->
                onUpdate(
                    data.copy(
                        gender = gender
                    )
                )
            }
        )
    }

    Padding {
        // The date callback uses the implicit parameter; it replaces only birthday.
        C2DateField(
            label = getS(R.string.field__birthday),
            value = data.birthday,
            resourceId = "birthday",
        ) {
            onUpdate(
                data.copy(
                    birthday = it
                )
            )
        }
    }
}

@Composable
private fun ContactInformation(
    data: PersonalIdentityCipherData,
    onUpdate: (PersonalIdentityCipherData) -> Unit
) {
    // The phone keyboard type only changes the soft keyboard offered; any text up to 64 characters
    // still reaches onUpdate.
    DefaultTextField(
        label = getS(R.string.field__phone),
        value = data.phone,
        resourceId = "phone",
        maxLength = 64,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        )
    ) { phone ->
        onUpdate(
            data.copy(
                phone = phone
            )
        )
    }

    // Uses the email keyboard and a 320 limit, the longest limit among the contact fields apart
    // from website and LinkedIn.
    DefaultTextField(
        label = getS(R.string.field__email),
        value = data.email,
        resourceId = "email",
        maxLength = 320,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email
        )
    ) { email ->
        onUpdate(
            data.copy(
                email = email
            )
        )
    }

    DefaultTextField(
        label = getS(R.string.field__website),
        value = data.website,
        resourceId = "website",
        maxLength = 1024,
    ) { website ->
        onUpdate(
            data.copy(
                website = website
            )
        )
    }

    DefaultTextField(
        label = getS(R.string.field__linkedin),
        value = data.linkedIn,
        resourceId = "linkedIn",
        maxLength = 1024,
    ) { linkedin ->
        onUpdate(
            data.copy(
                linkedIn = linkedin
            )
        )
    }
}

@Composable
private fun Address(
    data: PersonalIdentityCipherData,
    requester: FocusRequester,
    onUpdate: (PersonalIdentityCipherData) -> Unit
) {
    // Header and field sit in one Column so AnimatedVisibility fades them in as a single unit.
    Column {
        Header(getS(R.string.field__address))

        Padding {
            AddressField(
                data.address,
                focusRequester = requester,
            ) { address ->
                onUpdate(
                    data.copy(
                        address = address
                    )
                )
            }
        }
    }
}

@Composable
private fun WorkInformation(
    data: PersonalIdentityCipherData,
    requester: FocusRequester,
    onUpdate: (PersonalIdentityCipherData) -> Unit
) {
    // Wrapped in a Column for the same reason as Address: the header and three fields appear
    // together.
    Column {
        Header(getS(R.string.field__section_company_info))

        // Only this field receives the requester, which is what the add button's delayed focus
        // call targets.
        DefaultTextField(
            label = getS(R.string.field__company),
            value = data.company,
            resourceId = "company",
            maxLength = 64,
            focusRequester = requester,
        ) { company ->
            onUpdate(
                data.copy(
                    company = company
                )
            )
        }

        DefaultTextField(
            label = getS(R.string.field__department),
            value = data.department,
            resourceId = "department",
            maxLength = 64,
        ) { department ->
            onUpdate(
                data.copy(
                    department = department
                )
            )
        }

        DefaultTextField(
            label = getS(R.string.field__job_title),
            value = data.jobTitle,
            resourceId = "job_title",
            maxLength = 64,
        ) { jobTitle ->
            onUpdate(
                data.copy(
                    jobTitle = jobTitle
                )
            )
        }
    }
}
