package com.zalvono.c2.password.data.password.alert.model

import com.zalvono.c2.password.core.model.cipher.Cipher

/**
 * 基底資料模型
 */
data class Alert(
    val vaultId: String,
    val cipherId: String,
    val value: Long,          // 以bitmap編碼過後的風險類別
    val reused: Long,         // 與其他Item重覆的數量

    ) {

    /**
     * value 可被轉換成 Alert 類別的集合。
     */
    val types: AlertTypes = AlertTypes.decode(value)

    companion object {

        /**
         * 從資料表轉換成 Alert
         */
        fun from(
            vaultId: String,
            cipherId: String,
            types: String,
            reused: String,
        ): Alert {
            // Types and reused are both parsed as hex. Unparsable input gives 0 for both,
            // and a reused count below 2 also becomes 0. For example, "01001040" decodes to
            // Compromised, Reused and InactiveTotp.
            return Alert(vaultId, cipherId, types.decodeToAlertTypeValue(), reused.decodeToAlertReusedValue())
        }

        /**
         * 從 Cipher，風險類型及重複次數，建立 Alert
         */
        fun from(cipher: Cipher, types: AlertTypes, reused: Long): Alert {
            // The value is the OR of all the flags, so decoding it back into types yields the same
            // set in enum order.
            return Alert(cipher.vaultId, cipher.id, types.encode(), reused)
        }
    }
}

/**
 * 將 Alert 中的 value 轉成 String 以存放至資料表。
 */
fun Long.encodeToAlertTypeString() = this.toString(16).padStart(8, '0')

/**
 * 將 Alert 中的 type 從 String 解碼回 Long 以取得複數的警示類別。
 */
fun String.decodeToAlertTypeValue() = runCatching { this.toLong(16) }.getOrElse { 0L }

/**
 * 將 Alert 中的 reused 轉成 String 以存放至資料表。
 */
fun Long.encodeToAlertReusedString() = this.toString(16).padStart(4, '0')

/**
 * 將 Alert 中的 reused 從 String 解碼回 Long，小於 2 時視為 0。
 */
fun String.decodeToAlertReusedValue() = runCatching { this.toLong(16).takeIf { it >= 2 } ?: 0L }.getOrElse { 0L }
