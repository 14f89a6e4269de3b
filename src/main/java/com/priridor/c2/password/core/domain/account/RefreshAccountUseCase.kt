/*
 * Fetches the current account from the repository and checks it against registration and
 * encryption-key rules. It returns a typed AccountException error on the first failing rule, or
 * the account itself when every rule passes. A repository error is passed back unchanged.
 */
package com.priridor.c2.password.core.domain.account

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.AccountType
import com.zalvono.c2.password.core.model.account.EncryptionKeyAccountStatus
import com.zalvono.c2.password.core.model.account.VaultStatus
import com.zalvono.c2.password.core.model.exception.AccountErrorType
import com.zalvono.c2.password.core.model.exception.AccountException
import com.zalvono.c2.password.core.network.partner.MspRole
import com.zalvono.c2.password.data.account.repository.AccountRepository

class RefreshAccountUseCase(
    private val accountRepository: AccountRepository,
) {
    /**
     * Refresh and validate Account instance
     */
    suspend operator fun invoke(): C2Result<Account> {
        // A repository error returns at once, so validation only ever runs on an account that was
        // actually fetched.
        val account = when (val result = accountRepository.getAccount()) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }

        return validate(account).mapSuccess { account }
    }

    private fun validate(account: Account): C2Result<Unit> {
        // Subscription checks apply only to unregistered users; a registered user goes straight to
        // the encryption-key check.
        if (!account.passwordUser.isRegistered) {
            if (account.passwordUser.type == AccountType.C2) {
                // For an unregistered C2 user, VaultStatus.None means not subscribed, and any
                // other status means not licensed.
                return when (account.passwordUser.vaultStatus) {
                    VaultStatus.None -> C2Result.Error(AccountException(AccountErrorType.C2UserNotSubscribed))
                    else -> C2Result.Error(AccountException(AccountErrorType.C2UserNotLicensed))
                }
            } else if (account.passwordUser.type == AccountType.SYNO &&
                account.mspRole == MspRole.Guest
            ) {
                // Only a SYNO user with the Guest role is rejected here; other unregistered users
                // fall through to the key check.
                return C2Result.Error(AccountException(AccountErrorType.MspGuestNotSubscribed))
            }
        }

        // Both conditions must hold: the key is not set up and the status is MspSkipped.
        if (!account.encryptionKeyUser.isKeySetUp &&
            account.encryptionKeyUser.accountStatus == EncryptionKeyAccountStatus.MspSkipped
        ) {
            return C2Result.Error(AccountException(AccountErrorType.MspGuestEKSkipped))
        }

        return C2Result.success()
    }
}
