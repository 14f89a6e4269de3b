/*
 * Backs the detail screen for one cipher by merging account, vault, cipher, tag, alert and
 * preference flows into one CipherUiState, keyed by the cipher id from the navigation route.
 * Actions such as move, copy, delete, favorite and refresh run through act and pass each use-case
 * result to exceptionEventUseCase; some also publish it on their own state flow. An attachment is
 * either saved by a WorkManager job, whose success is published on downloadState, or previewed by
 * streaming it into a temporary file in the cache directory, tracked by previewTask and
 * previewDownloadState. move, copy, delete and favorite read the private cipher getter, so they
 * need uiState to already be Success.
 */
package com.zalvono.c2.password.feature.cipher

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.alert.IgnoreAlertUseCase
import com.priridor.c2.password.core.domain.attachment.DownloadAttachmentUseCase
import com.priridor.c2.password.core.domain.cipher.CloneCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.MoveCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCipherUseCase
import com.priridor.c2.password.core.domain.cipher.TrashCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.priridor.c2.password.core.domain.tag.GetMyVaultTagStringTypesUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.GetSharedVaultTagStringTypesUseCase
import com.priridor.c2.password.core.domain.tag.GetVisibleTagsUseCase
import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.core.model.DownloadState
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.core.ui.util.reset
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.Vault
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.feature.cipher.attachment.DownloadAttachmentWorker
import com.zalvono.c2.password.feature.cipher.model.PreviewTask
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.io.deleteRecursively
import kotlin.io.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CipherViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    alertRepository: AlertRepository,
    cipherRepository: CipherRepository,
    private val preferencesRepository: PreferencesRepository,
    vaultRepository: VaultRepository,
    vaultModelRepository: VaultModelRepository,
    private val downloadAttachmentUseCase: DownloadAttachmentUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
    getVisibleTagsUseCase: GetVisibleTagsUseCase,
    private val ignoreAlertUseCase: IgnoreAlertUseCase,
    private val refreshCipherUseCase: RefreshCipherUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val trashCiphersUseCase: TrashCiphersUseCase,
    private val updateCipherUseCase: UpdateCipherUseCase,
    private val moveCiphersUseCase: MoveCiphersUseCase,
    private val cloneCiphersUseCase: CloneCiphersUseCase,
    getMyVaultTagStringTypesUseCase: GetMyVaultTagStringTypesUseCase,
    getSharedVaultTagStringTypesUseCase: GetSharedVaultTagStringTypesUseCase,
) : ActionViewModel() {

    /**
     * Read once from the Route.Cipher destination; every lookup in uiState and every attachment
     * download uses this id.
     */
    val cipherId = savedStateHandle.toRoute<Route.Cipher>().cipherId

    /**
     * Casts uiState straight to Success, so it may only be read once the state is Success; refresh
     * and ignoreAlert use as? instead and cope with other states.
     */
    private val cipher: Cipher
        get() = (uiState.value as CipherUiState.Success).cipher

    val refreshState = actionStateFlow()
    /**
     * Pairs the moved cipher with its target vault, so the UI can name the destination.
     */
    val moveState = resultStateFlow<Pair<Cipher, Vault>>()
    /**
     * Pairs the clone result with the name of the source cipher.
     */
    val copyState = resultStateFlow<Pair<Cipher, String>>()
    /**
     * Pairs a WorkManager task id with the attachment file name; it is emitted only when that work
     * succeeds.
     */
    val downloadState = resultStateFlow<Pair<UUID, String>>()

    /**
     * Recomputed whenever any of the ten sources emits; each early return below yields Error
     * rather than Loading.
     */
    val uiState = combineBlocking(
        accountRepository.account,
        vaultRepository.vaults,
        vaultModelRepository.c2UserModels,
        cipherRepository.ciphers,
        getVisibleTagsUseCase(),
        alertRepository.alerts,
        preferencesRepository.sharedPreferences,
        getSharedTagPermissionUseCase(),
        getMyVaultTagStringTypesUseCase(),
        getSharedVaultTagStringTypesUseCase(),
    ) { account, vaults, c2Users, ciphers, tags, alerts, sharedPreferences, tagPermission, myVaultTagStringTypes, sharedVaultTagStringTypes ->
        val user = account?.passwordUser ?: return@combineBlocking CipherUiState.Error()
        // Once the cipher is no longer in the ciphers map, the screen switches to Error.
        val cipher = ciphers[cipherId] ?: return@combineBlocking CipherUiState.Error()
        // A cipher whose vaultId matches no known vault also gives Error.
        val vault = vaults[cipher.vaultId] ?: return@combineBlocking CipherUiState.Error()
        // With no stored alert, a placeholder with AlertTypes.none and reused 0 is used, so
        // Success always carries an alert.
        val alert = alerts[cipherId] ?: Alert.from(
            cipher = cipher,
            types = AlertTypes.none,
            reused = 0L
        )
        // A cipher with no modifierId passes an empty string, and a null c2Users value passes an
        // empty user list.
        val modifier = CipherModifier.from(
            user = user,
            modifierId = cipher.modifierId.orEmpty(),
            modifierName = cipher.modifierName,
            vault = vault,
            c2Users = c2Users?.users.orEmpty()
        )
        // Tag ids with no matching visible tag are dropped by mapNotNull before sorting.
        // allowSharedTags is true only with SharedTagPermission.All outside MyVault, and the tag
        // string types are chosen by whether the vault is MyVault.
        CipherUiState.Success(
            cipher = cipher,
            cipherModifier = modifier,
            vaults = vaults.values.toList(),
            tags = cipher.tagIds.mapNotNull(tags::get).sortedWith(Tag.getComparator()),
            alert = alert,
            priceType = user.subscription.priceType,
            allowSharedTags = tagPermission == SharedTagPermission.All && vault !is MyVault,
            hasRequestedNotificationPermission = sharedPreferences.hasRequestedNotificationPermission,
            tagStringTypes = when (vault) {
                is MyVault -> myVaultTagStringTypes
                else -> sharedVaultTagStringTypes
            }
        )
    }

    /**
     * Holds the running preview download job and its target file; null when no preview is active.
     */
    val previewTask = MutableStateFlow<PreviewTask?>(null)
    /**
     * Written by the download callback in previewV1 and previewV2.
     */
    val previewDownloadState = MutableStateFlow<DownloadState>(DownloadState.Idle)

    /**
     * The use-case result is mapped to the pair of result and target vault before it is reported
     * and published on moveState.
     */
    fun move(toVault: Vault) = act(moveState) {
        moveCiphersUseCase(
            cipher = cipher,
            vaultId = toVault.id
        ).mapSuccess { it to toVault }.also { exceptionEventUseCase(it) }
    }

    /**
     * The result is paired with the source cipher's name, which is read from uiState again inside
     * mapSuccess.
     */
    fun copy() = act(copyState) {
        cloneCiphersUseCase(cipher = cipher)
            .mapSuccess { it to cipher.name }
            .also { exceptionEventUseCase(it) }
    }

    fun delete() = act {
        trashCiphersUseCase(cipher = cipher).also { exceptionEventUseCase(it) }
    }

    /**
     * Flips the favorite flag: a cipher with isFavorite true is saved with meta.favorite false,
     * and the other way round. The screen picks up the change when the ciphers flow emits.
     */
    fun favorite() = act {
        val parsed = cipher.let { it.copy(meta = it.meta.copy(favorite = !it.isFavorite)) }
        updateCipherUseCase(cipher = parsed).also { exceptionEventUseCase(it) }
    }

    /**
     * With no Success state, return@act ends the action with the full refreshUseCase result
     * instead. Otherwise mapSuccess discards the payload, so both branches finish with the same
     * result shape.
     */
    fun refresh() = act(refreshState) {
        refreshCipherUseCase(
            cipher = (uiState.value as? CipherUiState.Success)?.cipher ?: run {
                // No cipher loaded yet, so refresh everything instead
                return@act refreshUseCase().also { exceptionEventUseCase(it) }
            }
        )
            .mapSuccess { }
            .also { exceptionEventUseCase(it) }
    }

    /**
     * Returns silently unless the state is Success with an alert. The critical type picks a whole
     * group: a critical type in passwordRelated passes the full passwordRelated set, so the
     * related types are ignored together. A type in neither group does nothing.
     */
    fun ignoreAlert() {
        val success = uiState.value as? CipherUiState.Success ?: return
        val alert = success.alert ?: return
        val groupedTypeSet = when (alert.types.critical) {
            in AlertTypes.passwordRelated -> AlertTypes.passwordRelated
            in AlertTypes.totpRelated -> AlertTypes.totpRelated
            else -> return
        }
        act {
            ignoreAlertUseCase(alert, groupedTypeSet).also { exceptionEventUseCase(it) }
        }
    }

    /**
     * The getter calls mkdirs on every access, so the folder exists again even after clean has
     * deleted it.
     */
    private val Context.transientDir: File
        get() = cacheDir.resolve("attachment_tmp").also { it.mkdirs() }

    /**
     * Keeps only the last path segment of the name, so "../x.pdf" becomes "x.pdf" inside the
     * folder. The require check compares canonical paths, so a name such as ".." resolves outside
     * the folder and throws IllegalArgumentException.
     */
    private fun Context.getTransientFile(name: String): File {
        val dir = transientDir
        val file = File(dir, File(name).name)
        require(file.canonicalFile.parentFile == dir.canonicalFile) { "Invalid attachment name" }
        return file
    }

    /**
     * The flag reaches uiState again through the sharedPreferences flow as
     * hasRequestedNotificationPermission.
     */
    fun markNotificationPermissionRequested() = act {
        preferencesRepository.updateSharedPreferences {
            it.copy(hasRequestedNotificationPermission = true)
        }
    }

    /**
     * DownloadAttachmentWorker.v2 returns the work id, which handleDownloaded then watches.
     */
    fun downloadV2(context: Context, attachmentV2: AttachmentV2Data, lifecycleOwner: LifecycleOwner) {
        val handle = DownloadAttachmentWorker.v2(
            context = context,
            cipherId = cipherId,
            attachmentId = attachmentV2.id,
        )
        handleDownloaded(
            workManager = WorkManager.getInstance(context),
            taskId = handle,
            filename = attachmentV2.name,
            lifecycleOwner = lifecycleOwner
        )
    }

    /**
     * Same as downloadV2, except that the V1 worker identifies the attachment by its cloudPath.
     */
    fun downloadV1(context: Context, attachment: AttachmentData, lifecycleOwner: LifecycleOwner) {
        val handle = DownloadAttachmentWorker.v1(
            context = context,
            cipherId = cipherId,
            cloudPath = attachment.cloudPath,
        )
        handleDownloaded(
            workManager = WorkManager.getInstance(context),
            taskId = handle,
            filename = attachment.name,
            lifecycleOwner = lifecycleOwner
        )
    }

    /**
     * The LiveData observer is bound to lifecycleOwner, so it stops when that owner is destroyed.
     * Only SUCCEEDED publishes anything; failed or cancelled work leaves downloadState unchanged.
     */
    private fun handleDownloaded(
        workManager: WorkManager,
        taskId: UUID,
        filename: String,
        lifecycleOwner: LifecycleOwner,
    ) {
        workManager.getWorkInfoByIdLiveData(taskId).observe(lifecycleOwner) { workInfo ->
            if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                // emit suspends, so it runs in a coroutine on viewModelScope rather than in the
                // observer callback.
                viewModelScope.launch(Dispatchers.IO) {
                    downloadState.emit(ActionState.Success(taskId to filename))
                }
            }
        }
    }

    /**
     * The file is resolved before the launch, so an invalid name throws in the caller and no job
     * starts. The job runs on a new CoroutineScope rather than viewModelScope, so only resetTask
     * cancels it.
     */
    fun previewV2(context: Context, attachmentV2: AttachmentV2Data) {
        val file = context.getTransientFile(name = attachmentV2.name)
        val job = CoroutineScope(Dispatchers.IO).launch {
            val outputStream = FileOutputStream(file)
            downloadAttachmentUseCase.v2(
                cipherId = cipherId,
                attachmentId = attachmentV2.id,
                destinationStream = outputStream,
                onDownloadStateChanged = {
                    previewDownloadState.value = it
                }
            )
        }
        // Published straight away, while the download is still running; progress arrives
        // separately through previewDownloadState.
        previewTask.value = PreviewTask(job, file)
    }

    /**
     * Same flow as previewV2, with the attachment identified by its cloudPath.
     */
    fun previewV1(context: Context, attachment: AttachmentData) {
        val file = context.getTransientFile(attachment.name)
        val job = CoroutineScope(Dispatchers.IO).launch {
            val outputStream = FileOutputStream(file)
            downloadAttachmentUseCase.v1(
                cipherId = cipherId,
                cloudPath = attachment.cloudPath,
                destinationStream = outputStream,
                onDownloadStateChanged = {
                    previewDownloadState.value = it
                }
            )
        }
        previewTask.value = PreviewTask(job, file)
    }

    /**
     * Deletes the whole attachment_tmp folder, including every previewed file; the next
     * getTransientFile call recreates it.
     */
    fun clean(context: Context) {
        context.transientDir.deleteRecursively()
    }

    fun resetTask() {
        // The job is cancelled before the reference is cleared, because clearing it first would
        // lose the handle to the running download.
        previewTask.value?.job?.cancel()
        previewTask.value = null
    }

    fun resetDownloadState() {
        // Clears the last published download result so the same success is not handled again.
        downloadState.reset()
    }
}
