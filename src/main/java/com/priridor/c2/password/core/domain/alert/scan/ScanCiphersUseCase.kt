/*
 * Computes password alert flags for login ciphers, either for one cipher checked against the other
 * stored ciphers or for every login in one vault. Both entry points read one snapshot from the
 * repository and drop non-login and trashed items. They then collect non-blank passwords and run
 * four checks concurrently: inactive TOTP, pwned lookup, weakness and reuse counts. The TOTP and
 * pwned checks return results that can fail, and the first failure, in that order, is returned
 * instead of alerts. Otherwise makeAlert merges the four results into one Alert per cipher.
 */
package com.priridor.c2.password.core.domain.alert.scan

import com.priridor.c2.password.core.domain.alert.scan.base.GetInactiveTotpUseCase
import com.priridor.c2.password.core.domain.alert.scan.base.getReusedCounts
import com.priridor.c2.password.core.domain.alert.scan.base.getSingleReusedCount
import com.priridor.c2.password.core.domain.alert.scan.base.getWeak
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.pwned.usecase.GetPwnedPasswordsUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * Builds password alerts (compromised, weak, reused, inactive TOTP) for login ciphers,
 * either for a single cipher or for all ciphers of a vault.
 */
class ScanCiphersUseCase(
    private val cipherRepository: CipherRepository,
    private val getInactiveTotpUseCase: GetInactiveTotpUseCase,
    private val getPwnedPasswordsUseCase: GetPwnedPasswordsUseCase
) {

    private fun getValidLogins(validLogins: List<Cipher>) =
        validLogins.filter {
            it.type == CipherType.Login &&
                    !it.trashed
        }

    private fun getValidPassword(cipher: Cipher): String? {
        val password = cipher.loginData.password
        // Blank passwords become null, so they are never looked up, scored or counted as reused.
        return password.ifBlank { null }
    }

    private fun getValidPasswords(ciphers: List<Cipher>): List<String> {
        return ciphers.mapNotNull { getValidPassword(it) }
    }

    suspend operator fun invoke(cipher: Cipher): C2Result<Alert> {
        if (cipher.type != CipherType.Login) {
            return C2Result.error("not a login cipher")
        }
        // first() takes the current cipher map once instead of following later updates.
        val ciphers = cipherRepository.getCiphers().first()
        val allLogins = getValidLogins(ciphers.values.toList())
            .filter { it.id != cipher.id }
        val allPasswords = getValidPasswords(allLogins)
        val password = getValidPassword(cipher)
        // This set holds zero or one password. With a blank password, the pwned and weak checks
        // get an empty set.
        val passwords = listOfNotNull(password).toSet()

        val (inactiveTotpResult, pwnedResult, weakResult, reusedCount) = coroutineScope {
            // The scanned cipher is added back so its own id can appear in the inactive TOTP set.
            val inactiveTotp = async { getInactiveTotpUseCase(allLogins + cipher) }
            val pwned = async { getPwnedPasswordsUseCase(passwords) }
            val weak = async { getWeak(passwords) }
            // The item's own password counts too, as in a vault's scan: one other copy makes 2.
            val reused = async { password.getSingleReusedCount(allPasswords + passwords) }
            awaitAllTyped(inactiveTotp, pwned, weak, reused)
        }
        // TOTP failure is checked first, so when both the TOTP and pwned checks fail, the caller
        // sees only the TOTP error.
        return when (inactiveTotpResult) {
            is C2Result.Success -> {
                when (pwnedResult) {
                    is C2Result.Success -> {
                        C2Result.Success(
                            makeAlert(
                                cipher,
                                pwnedResult.data,
                                mapOf((password ?: "") to reusedCount),
                                weakResult,
                                inactiveTotpResult.data
                            )
                        )
                    }

                    is C2Result.Error -> pwnedResult
                }
            }

            is C2Result.Error -> inactiveTotpResult
        }
    }

    suspend operator fun invoke(vaultId: String): C2Result<List<Alert>> {
        val ciphers = cipherRepository.getCiphers().first()
        val vaultCiphers = ciphers.values.toList()
            .filter { it.vaultId == vaultId }
        val allLogins = getValidLogins(vaultCiphers)
        val allPasswords = getValidPasswords(allLogins)
        // Deduplicated for the pwned and weak checks. Reuse counting below gets the full list with
        // duplicates, so the counts reflect how many copies exist.
        val passwords = allPasswords.toSet()

        val (inactiveTotpResult, pwnedResult, weakResult, reusedMap) = coroutineScope {
            val inactiveTotp = async { getInactiveTotpUseCase(allLogins) }
            val pwned = async { getPwnedPasswordsUseCase(passwords) }
            val weak = async { getWeak(passwords) }
            val reused = async { getReusedCounts(allPasswords) }
            awaitAllTyped(inactiveTotp, pwned, weak, reused)
        }
        return when (inactiveTotpResult) {
            is C2Result.Success -> {
                when (pwnedResult) {
                    is C2Result.Success -> {
                        C2Result.Success(
                            makeAlerts(
                                allLogins,
                                pwnedResult.data,
                                reusedMap,
                                weakResult,
                                inactiveTotpResult.data
                            )
                        )
                    }

                    is C2Result.Error -> pwnedResult
                }
            }

            is C2Result.Error -> inactiveTotpResult
        }
    }

    /**
     * Gives one alert per login, in input order, even when no flag is set.
     */
    private fun makeAlerts(
        loginCiphers: List<Cipher>,
        pwned: Set<String>,
        reused: Map<String, Int>,
        weak: Set<String>,
        inactiveTotp: Set<String>
    ): List<Alert> {
        return loginCiphers.map { cipher ->
            makeAlert(
                cipher,
                pwned,
                reused,
                weak,
                inactiveTotp
            )
        }
    }

    private fun makeAlert(
        cipher: Cipher,
        pwned: Set<String>,
        reused: Map<String, Int>,
        weak: Set<String>,
        inactiveTotp: Set<String>,
    ): Alert {
        var types = AlertTypes.none
        val loginData = cipher.loginData
        if (pwned.contains(loginData.password)) {
            types = types.plus(AlertType.CompromisedPassword)
        }
        if (weak.contains(loginData.password)) {
            types = types.plus(AlertType.WeakPassword)
        }
        // A password is flagged as reused only when it appears at least twice. For example, a
        // count of 2 sets the flag, while a count of 1 or a missing entry does not.
        if (reused.get(loginData.password)?.let { it > 1 } == true) {
            types = types.plus(AlertType.ReusedPassword)
        }
        // TOTP results are keyed by cipher id, while the other three checks are keyed by password.
        if (inactiveTotp.contains(cipher.id)) {
            types = types.plus(AlertType.InactiveTotp)
        }

        // The stored reused number is the raw count, which includes this cipher itself, or 0 when
        // the password has no entry.
        return Alert(
            vaultId = cipher.vaultId,
            cipherId = cipher.id,
            value = types.encode(),
            reused = reused[loginData.password]?.toLong() ?: 0
        )
    }
}
