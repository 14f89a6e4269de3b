package com.zalvono.c2.password.auth

import com.priridor.c2.password.core.domain.lock.LockIfInactiveUseCase
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.svcversion.usecase.EnsureMinVersionHighEnoughUseCase
import kotlinx.coroutines.flow.first

/** Decide the navigation route for the currently logged-in account. */
class GetAuthRouteUseCase(
  private val accountRepository: AccountRepository,
  private val preferencesRepository: PreferencesRepository,
  private val lockRepository: LockRepository,
  private val lockIfInactiveUseCase: LockIfInactiveUseCase,
  private val ensureMinVersionHighEnoughUseCase: EnsureMinVersionHighEnoughUseCase,
) {
  /**
   * Get the user's authentication route from account repository.
   *
   * @return Auth route of user's account.
   */
  suspend operator fun invoke(): AuthRoute {
    // If there is no account yet, stay in the loading route.
    val account = accountRepository.account.first() ?: return AuthRoute.Loading

    // Check if the min version is high enough, if it is not, force user to upgrade app.
    if (!ensureMinVersionHighEnoughUseCase(true)) {
      // The version check comes before the encryption key and lock checks, so an outdated app
      // reaches the upgrade screen even when the vault is locked or the key has not been set up
      // yet.
      return AuthRoute.ForceUpdate
    }
    // If the encryption key is not set up, we should go to encryption key setup.
    if (!account.isEncryptionKeySetUp) return AuthRoute.EncryptionKeySetup
    // Locks if the app is inactive.
    lockIfInactiveUseCase()
    // If still locked.
    if (!lockRepository.isUnlocked.first()) return AuthRoute.Unlock
    // If it is first time, we should go to first time screen.
    val sharedPreferencesModel = preferencesRepository.getSharedPreferences().first()
    // This is checked only after the lock check, so the first-time screen never shows while the
    // app is still locked.
    if (!sharedPreferencesModel.hasDoneFirstTime) return AuthRoute.FirstTime

    // Otherwise, we should go to main screen.
    return AuthRoute.Home
  }
}
