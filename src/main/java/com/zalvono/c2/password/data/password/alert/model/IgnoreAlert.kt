/*
 * Records as a bitmask which alert kinds are ignored for a cipher, adding or removing kinds
 * through AlertTypes set arithmetic.
 */
package com.zalvono.c2.password.data.password.alert.model

/**
 * 基底資料模型
 */
data class IgnoreAlert(
    val vaultId: String = "",
    val cipherId: String,
    val value: Long,          // 以bitmap編碼過後的風險類別
) {

    companion object {

        fun Empty(vaultId: String = "", cipherId: String): IgnoreAlert {
            return IgnoreAlert(vaultId, cipherId, 0)
        }
    }

    /**
     * value 可被轉換成 Alert 類別的集合。
     */
    val types: AlertTypes
        get() = AlertTypes.decode(value)

    fun getIgnoreResult(alert: Alert, types: AlertTypes): IgnoreAlert {
        // Only requested kinds that the alert really has are added to the stored ones. For
        // example, alert {Weak, Reused} with passwordRelated and stored {InactiveTotp} gives
        // 0x41040.
        return copy(value = alert.types.filter(types).plus(this.types).encode())
    }

    fun getRestoreResult(types: AlertTypes): IgnoreAlert {
        return copy(value = this.types.minus(types).encode())
    }
}
