/*
 * Picks the editing form for a password entry by checking the runtime type of its cipher data and
 * rendering the matching type-specific editor. The function keeps no state of its own: every
 * editor gets the same data and callback, and edits travel back to the caller through the
 * callback.
 */
package com.zalvono.c2.password.core.ui.edit

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.model.cipher.data.BankAccountCipherData
import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.core.model.cipher.data.CreditCardCipherData
import com.zalvono.c2.password.core.model.cipher.data.DriverLicenseCipherData
import com.zalvono.c2.password.core.model.cipher.data.EmailAccountCipherData
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.NationalIdentityCipherData
import com.zalvono.c2.password.core.model.cipher.data.PassportCipherData
import com.zalvono.c2.password.core.model.cipher.data.PersonalIdentityCipherData
import com.zalvono.c2.password.core.model.cipher.data.SecureNotesCipherData
import com.zalvono.c2.password.core.model.cipher.data.SocialSecurityNumberCipherData
import com.zalvono.c2.password.core.model.cipher.data.WirelessRouterCipherData
import com.zalvono.c2.password.core.ui.edit.type.BankAccountCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.CreditCardCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.DriverLicenseCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.EmailAccountCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.LoginCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.NationalIdentityCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.PassportCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.PersonalIdentityCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.SecureNotesCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.SocialSecurityNumberCipherEdit
import com.zalvono.c2.password.core.ui.edit.type.WirelessRouterCipherEdit

/**
 * Stateless, so an edit shows on screen only after the caller stores the CipherData passed to
 * onUpdate and recomposes this function with it as the new data. Every editor receives the same
 * callback, so the caller handles updates from all data types in one place.
 */
@Composable
fun CipherEdit(
    data: CipherData,
    onUpdate: (CipherData) -> Unit,
) {
    // Branches are tested in order and the first matching type wins. A data object that matches no
    // branch renders nothing and gives no error, so each new data type needs its own branch here.
    when (data) {
        is LoginCipherData -> LoginCipherEdit(data, onUpdate)
        is CreditCardCipherData -> CreditCardCipherEdit(data, onUpdate)
        is PersonalIdentityCipherData -> PersonalIdentityCipherEdit(data, onUpdate)
        is NationalIdentityCipherData -> NationalIdentityCipherEdit(data, onUpdate)
        is PassportCipherData -> PassportCipherEdit(data, onUpdate)
        is SocialSecurityNumberCipherData -> SocialSecurityNumberCipherEdit(data, onUpdate)
        is DriverLicenseCipherData -> DriverLicenseCipherEdit(data, onUpdate)
        is BankAccountCipherData -> BankAccountCipherEdit(data, onUpdate)
        is EmailAccountCipherData -> EmailAccountCipherEdit(data, onUpdate)
        is SecureNotesCipherData -> SecureNotesCipherEdit(data, onUpdate)
        is WirelessRouterCipherData -> WirelessRouterCipherEdit(data, onUpdate)
    }
}
