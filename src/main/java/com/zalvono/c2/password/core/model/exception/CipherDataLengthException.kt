package com.zalvono.c2.password.core.model.exception

/**
 * Thrown when the encrypted cipherData exceeds the length limit.
 *
 * @param [length] the encrypted cipherData length.
 */
class CipherDataLengthException(length: Int) : Exception("Encrypted data of cipherId with size $length $MESSAGE_END"){

    companion object{
        private const val MAX_CIPHER_DATA_LENGTH = 64L * 1024L
        private const val MESSAGE_END = "exceeds limit"

        /**
         * Throws only when length is strictly above 64 * 1024 = 65,536; exactly 65,536 passes. The
         * Int is widened to Long for comparison.
         */
        fun assert(length: Int){
            if( length > MAX_CIPHER_DATA_LENGTH ){
                throw CipherDataLengthException(length)
            }
        }
    }
}
