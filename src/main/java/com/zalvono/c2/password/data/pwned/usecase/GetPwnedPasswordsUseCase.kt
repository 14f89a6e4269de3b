package com.zalvono.c2.password.data.pwned.usecase

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.pwned.repository.PwnedRepository
import okio.Buffer

/**
 * Empty input sends an empty prefix set to the repository and yields an empty set on success.
 */
class GetPwnedPasswordsUseCase(
    private val pwnedRepository: PwnedRepository,
) {
    private data class HashInfo(
        // first 5 hash of password
        val prefix: String,
        // hash of password excluding the first 5
        val suffix: String,
    )

    private fun getHashInfo(password: String): HashInfo {
        /**
         * SHA-1 over the UTF-8 bytes gives 40 hex characters, so with PREFIX_LENGTH 5 the prefix
         * holds 5 and the suffix the other 35.
         */
        val hash = Buffer().writeString(password, Charsets.UTF_8).sha1().hex()
        /**
         * Both halves are uppercased because suffixes are matched by exact, case-sensitive
         * contains checks against the chunk data.
         */
        return HashInfo(
            prefix = hash.take(PREFIX_LENGTH).uppercase(),
            suffix = hash.takeLast(hash.length - PREFIX_LENGTH).uppercase(),
        )
    }

    /**
     * Get pwned passwords by calling the api which follows the k-anonymity model.
     * The k-anonymity model allows us to detect if the password has been pwned without knowing the
     * password itself.
     *
     * @param passwords Set of passwords
     * @return Success of passwords that have been pwned or Error
     */
    suspend operator fun invoke(passwords: Set<String>): C2Result<Set<String>> {
        // Get the hash info from the password
        val hashInfos = passwords.map { it to getHashInfo(it) }

        // Group the hashInfos by prefix

        // prefix to pair(originalPassword to hashInfo) mapping
        val prefixToPasswordMapping = mutableMapOf<String, MutableList<Pair<String, HashInfo>>>()

        // iterate over the hashInfos
        hashInfos.forEach { password ->
            // Get the previous list of password for a given prefix.
            // If we don't have an existing prefix, store an empty list.
            val passwordsForASpecificPrefix = prefixToPasswordMapping.getOrPut(password.second.prefix) {
                // Passwords that share a prefix go into one list, so each prefix is requested only
                // once.
                mutableListOf()
            }
            // Add the current password to the list of passwords for the given prefix
            passwordsForASpecificPrefix.add(password)
        }

        // Call the api with the prefix

        val pwnedChunks = pwnedRepository.getPwnedChunks(prefixes = prefixToPasswordMapping.keys)

        // check result type
        return when (pwnedChunks) {
            // if we get a success
            is C2Result.Success -> {
                // A set keeps each pwned password once, and a chunk whose prefix was never
                // requested adds nothing.
                var pwnedPasswords = emptySet<String>()

                // Iterate the chunk response
                pwnedChunks.data.forEach { pwnedChunk ->
                    // Get the list of hashInfo for this prefix else an emptylist
                    // If we couldn't find what prefix we queried for probably its safe to not display that to the user as pwned.
                    val hashInfos: List<Pair<String, HashInfo>> = prefixToPasswordMapping[pwnedChunk.prefix] ?: emptyList()

                    // If the suffix in the response contains the suffix from the hashInfo then it means that password is pwned
                    val pwnedPasswordsForPrefix = hashInfos.mapNotNull { hashInfo ->
                        if (pwnedChunk.suffixes.contains(hashInfo.second.suffix)) hashInfo.first else null
                    }

                    // add the pwnedPasswordsForPrefix to our pwnedPasswords list
                    pwnedPasswords = pwnedPasswords + pwnedPasswordsForPrefix
                }

                // Return the result
                C2Result.Success(data = pwnedPasswords)
            }

            // If we have an error. Pass the error back
            is C2Result.Error -> pwnedChunks
        }
    }

    companion object {
        /**
         * Five hex characters allow 16^5 = 1,048,576 distinct prefixes.
         */
        private const val PREFIX_LENGTH = 5
    }
}
