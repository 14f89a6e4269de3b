/*
 * Drives the screen for creating or editing a cipher. It reads the route once, seeds a working
 * copy from the stored cipher or from a blank one, and combines that copy with vault and tag flows
 * into a single UI state. The update method replaces the working copy. The save method takes the
 * cipher from the current UI state and creates or updates it, then publishes the outcome through
 * saveState. Vault emissions can rewrite the working copy, so the saved cipher may differ from the
 * last one passed to update.
 */
package com.zalvono.c2.password.feature.cipheredit

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.priridor.c2.password.core.domain.tag.GetMyVaultTagStringTypesUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedVaultTagStringTypesUseCase
import com.priridor.c2.password.core.domain.tag.GetVisibleTagsUseCase
import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.core.common.getTldPlusOne
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.core.model.cipher.getLoginData
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach

class CipherEditViewModel(
  savedStateHandle: SavedStateHandle,
  cipherRepository: CipherRepository,
  vaultRepository: VaultRepository,
  private val createCipherUseCase: CreateCipherUseCase,
  private val exceptionEventUseCase: ExceptionEventUseCase,
  getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
  getVisibleTagsUseCase: GetVisibleTagsUseCase,
  private val updateCipherUseCase: UpdateCipherUseCase,
  getMyVaultTagStringTypesUseCase: GetMyVaultTagStringTypesUseCase,
  getSharedVaultTagStringTypesUseCase: GetSharedVaultTagStringTypesUseCase,
) : ActionViewModel() {

  private val route = savedStateHandle.toRoute<Route.CipherEdit>()
  /**
   * Decides between create and update in save, and limits the vault fallback to new ciphers.
   */
  private val isCreate = route.cipherId == null

  /**
   * Reads the repository snapshot only once, at construction. Without a stored match, a blank
   * cipher of the route type is built in my vault, with Login as the default type.
   */
  private val initialCipher = cipherRepository.ciphers.value[route.cipherId] ?: run {
    Cipher.empty(route.type ?: CipherType.Login, vaultId = "my-vault").let { initial ->
      if ((route.type ?: CipherType.Login) != CipherType.Login) {
        // Only logins are prefilled from the route; other types stay blank.
        return@let initial
      }

      val loginData = initial.getLoginData()
      // A missing url or password becomes an empty string. The login always gets exactly one
      // linked URL with the TLD_PLUS_ONE match rule, even when the route has no url.
      initial.copy(
        data = loginData.copy(
          name = route.url?.getTldPlusOne().orEmpty(),
          password = route.password.orEmpty(),
          urls = listOf(
            LinkedUrl(
              value = route.url.orEmpty(),
              matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE,
            ),
          ),
        ),
      )
    }
  }

  /**
   * Working copy; isDirty compares it against initialCipher.
   */
  private val editingCipher = MutableStateFlow(initialCipher)

  val uiState: StateFlow<CipherEditUiState.Success> = combineBlocking(
    editingCipher,
    vaultRepository.vaults.onEach { vaultsMap ->
      val cipher = editingCipher.value
      val cipherVault = vaultsMap[cipher.vaultId]
      // A new cipher cannot be created in a vault the user cannot edit, so fall back to my vault
      val moveToMyVault = isCreate && cipherVault != null && !cipherVault.access.canEdit
      if (!moveToMyVault) {
        return@onEach
      }
      // Writing here makes the combine emit again, now with the my-vault id.
      editingCipher.value = cipher.copy(local = cipher.local.copy(vaultId = "my-vault"))
    },
    getVisibleTagsUseCase(),
    getSharedTagPermissionUseCase(),
    getMyVaultTagStringTypesUseCase(),
    getSharedVaultTagStringTypesUseCase(),
  ) { cipher, vaultsMap, tagsMap, sharedTagPermission, myVaultTagStringTypes, sharedVaultTagStringTypes ->
    val cipherVault = vaultsMap[cipher.vaultId] ?: MyVault()
    // A vault missing from the map is treated as MyVault, which turns off shared tags and picks my
    // vault tag string types.
    CipherEditUiState.Success(
      vaults = vaultsMap.values.toList(),
      cipher = cipher,
      tags = cipher.tagIds
        .mapNotNull { tagsMap[it] }
        .sortedWith(Tag.getComparator()),
      isAutofill = route.url != null,
      isDirty = !cipher.isIdenticalTo(initialCipher),
      allowSharedTags = sharedTagPermission == SharedTagPermission.All && cipherVault !is MyVault,
      tagStringTypes = when (cipherVault is MyVault) {
        true -> myVaultTagStringTypes
        false -> sharedVaultTagStringTypes
      },
    )
  }

  /**
   * Holds the outcome of the latest save, carrying the cipher id on success.
   */
  val saveState: MutableStateFlow<ActionState<String>> = resultStateFlow()

  fun update(cipher: Cipher) {
    editingCipher.value = cipher
  }

  fun save(): Job = act(saveState) {
    // Reading from uiState means any vault fallback is part of what gets saved.
    val cipher = uiState.value.cipher
    val result = if (isCreate) {
      createCipherUseCase(cipher)
    } else {
      // The update result is mapped to the cipher's id so both branches yield a String.
      updateCipherUseCase(cipher).mapSuccess { cipher.id }
    }
    // The result is passed to the exception event use case before it reaches saveState.
    exceptionEventUseCase(result)
    result
  }
}
