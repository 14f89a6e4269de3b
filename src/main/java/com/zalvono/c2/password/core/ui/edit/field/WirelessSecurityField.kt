/*
 * Shows a titled dropdown for choosing a wireless security type from seven fixed options, each
 * labelled by the enum value's own getString text. It holds no state: the shown selection is
 * always the value passed in, and each pick goes straight to onValueChange.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2DropdownField
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.WirelessSecurityType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString

@Composable
fun WirelessSecurityField(
    value: WirelessSecurityType,
    onValueChange: (WirelessSecurityType) -> Unit,
) {
    // The item list is rebuilt on every recomposition, and its order is the order shown.
    C2DropdownField(
        title = getS(R.string.field__wireless_security),
        items = listOf(
            WirelessSecurityType.NONE,
            WirelessSecurityType.WPA3_PERSONAL,
            WirelessSecurityType.WPA3_ENTERPRISE,
            WirelessSecurityType.WPA2_PERSONAL,
            WirelessSecurityType.WPA2_ENTERPRISE,
            WirelessSecurityType.WPA,
            WirelessSecurityType.WEP
        ).map { C2SingleSelectItemData(name = it.getString(), value = it) },
        value = value,
        onSelected = onValueChange,
        resourceId = "wireless_security"
    )
}
