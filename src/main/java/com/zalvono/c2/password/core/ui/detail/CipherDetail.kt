/*
 * Renders the detail view for a cipher by choosing the composable that matches the concrete
 * CipherData type. Every branch receives the data, the optional attachment info and the trailing
 * content slot. Only the LoginCipherData branch also receives onClick and onLongClick, so those
 * callbacks have no effect for any other cipher type. The function holds no state of its own, and
 * everything it shows comes from the chosen detail composable.
 */
package com.zalvono.c2.password.core.ui.detail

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
import com.zalvono.c2.password.core.ui.detail.type.AttachmentDownloaderInfo
import com.zalvono.c2.password.core.ui.detail.type.BankAccountCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.CreditCardCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.DriverLicenseCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.EmailAccountCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.LoginCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.NationalIdentityCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.PassportCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.PersonalIdentityCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.SecureNotesCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.SocialSecurityNumberCipherDetail
import com.zalvono.c2.password.core.ui.detail.type.WirelessRouterCipherDetail

/**
 * Every parameter except data has a default: info is null, both callbacks are no-ops and content
 * draws nothing. For example, CipherDetail(card), where card is a CreditCardCipherData, ends up
 * calling CreditCardCipherDetail(card, null, {}).
 */
@Composable
fun CipherDetail(
    data: CipherData,
    info: AttachmentDownloaderInfo? = null,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Branches are chosen with is checks on the runtime type of data. A new CipherData type needs
    // its own branch here and its own detail composable. If it should respond to clicks, it must
    // be passed onClick and onLongClick the way the login branch is.
    when (data) {
        is LoginCipherData -> LoginCipherDetail(data, info, onClick, onLongClick, content)
        is PersonalIdentityCipherData -> PersonalIdentityCipherDetail(data, info, content)
        is NationalIdentityCipherData -> NationalIdentityCipherDetail(data, info, content)
        is PassportCipherData -> PassportCipherDetail(data, info, content)
        is SocialSecurityNumberCipherData -> SocialSecurityNumberCipherDetail(data, info, content)
        is DriverLicenseCipherData -> DriverLicenseCipherDetail(data, info, content)
        is BankAccountCipherData -> BankAccountCipherDetail(data, info, content)
        is CreditCardCipherData -> CreditCardCipherDetail(data, info, content)
        is EmailAccountCipherData -> EmailAccountCipherDetail(data, info, content)
        is SecureNotesCipherData -> SecureNotesCipherDetail(data, info, content)
        is WirelessRouterCipherData -> WirelessRouterCipherDetail(data, info, content)
    }
}
