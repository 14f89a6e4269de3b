/*
 * Shows a gender dropdown and passes each choice to onValueChange. It keeps no state, so the
 * caller owns the current value.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString

@Composable
internal fun GenderField(
    value: Gender, onValueChange: (Gender) -> Unit
) {
    C2DropdownField(
        title = getS(R.string.field__gender),
        items = listOf(Gender.MALE, Gender.FEMALE, Gender.OTHER).map {
            // Each option pairs its getString label with the Gender itself, so the selection
            // handed back is the enum value, not the text.
            C2SingleSelectItemData(it.getString(), it)
        },
        value = value,
        onSelected = onValueChange,
        resourceId = "gender",
    )
}
