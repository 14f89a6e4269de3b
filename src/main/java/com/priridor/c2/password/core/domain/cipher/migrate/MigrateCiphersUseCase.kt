/*
 * Migrates the ciphers flagged as needing it and saves them as one batch. Each flagged cipher goes
 * through ensureCipherMigratedUseCase, is encrypted with the current keychain by
 * encryptCipherUseCase, and the whole batch is stored through
 * cipherModelRepository.migrateCiphers. If the keychain is missing, or any single migration fails,
 * nothing is stored and an error is returned.
 */
package com.priridor.c2.password.core.domain.cipher.migrate

import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import kotlinx.coroutines.flow.first

class MigrateCiphersUseCase(
    private val cipherModelRepository: CipherModelRepository,
    private val keychainRepository: KeychainRepository,
    private val encryptCipherUseCase: EncryptCipherUseCase,
    private val ensureCipherMigratedUseCase: EnsureCipherMigratedUseCase,
) {
    suspend operator fun invoke(
        ciphers: List<Cipher>,
        sendEvent: Boolean,
    ): C2Result<List<Cipher>> {
        // Ciphers without needsMigration pass through untouched and appear in the result
        // unchanged.
        val migratedCiphers = ciphers.filter { it.needsMigration }

        // An input that needs no migration, including an empty list, returns at once without
        // reading the keychain.
        if (migratedCiphers.isEmpty()) {
            return C2Result.Success(ciphers)
        }

        // A null keychain means the vault is locked, so the method fails before migrating
        // anything.
        val keychain = keychainRepository.getKeychain().first()
            ?: return C2Result.error("locked")

        val migratedCipherResult = migratedCiphers.map { cipher ->
            ensureCipherMigratedUseCase(cipher)
        }

        // All or nothing: with three flagged ciphers and one error, none are encrypted or stored.
        val isSuccess = migratedCipherResult.all { it is C2Result.Success }

        if (!isSuccess) {
            return C2Result.error("Failed to migrate ciphers")
        }

        // The check above means every result here is a Success.
        val migratedCiphersData = migratedCipherResult.map {
            (it as C2Result.Success).successData
        }

        val encryptedData = migratedCiphersData.map { data ->
            encryptCipherUseCase(keychain, data)
        }

        // On success the whole input list is returned, in input order, each migrated cipher in
        // place of its original.
        return when (val result = cipherModelRepository.migrateCiphers(encryptedData, sendEvent)) {
            is C2Result.Success -> {
                // Matching is by id, so for input [A, B] with only B migrated the result is [A,
                // B'].
                C2Result.Success(ciphers.map { cipher -> migratedCiphersData.firstOrNull { it.id == cipher.id } ?: cipher })
            }

            is C2Result.Error -> {
                // The repository error is returned as it is, and the migrated data is dropped.
                result
            }
        }
    }
}
