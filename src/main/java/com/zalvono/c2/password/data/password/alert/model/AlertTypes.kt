/*
 * Holds a set of alert kinds and converts it to and from the Long bitmask stored on alerts. decode
 * keeps each enum entry whose flag bits are all set, so decoded sets follow enum order:
 * Compromised, Weak, Reused, InactiveTotp. The plus, minus and filter operators encode to a mask,
 * combine bits and decode again, which drops duplicates and restores that order.
 */
package com.zalvono.c2.password.data.password.alert.model

/**
 * 封裝一個 List<AlertType>，提供 Alert Extension 方便使用。
 */
data class AlertTypes(
    private val types: List<AlertType>,
) {

    companion object {

        val none = AlertTypes(emptyList())

        /**
         * This list is built directly rather than decoded, so it keeps Weak first, and critical
         * returns WeakPassword for it.
         */
        val passwordRelated = AlertTypes(
            listOf(
                AlertType.WeakPassword,
                AlertType.ReusedPassword,
                AlertType.CompromisedPassword,
            )
        )

        val totpRelated = AlertTypes(listOf(AlertType.InactiveTotp))

        fun decode(value: Long): AlertTypes {
            return AlertTypes(
                AlertType.entries.filter { (it.flags and value) == it.flags }
            )
        }
    }

    /**
     * 取得 Alerts 中最高等級風險 AlertType。
     */
    val critical: AlertType
        get() = types.first()

    /**
     * A smaller value is more severe when the list is in enum order. An empty set gives
     * Int.MAX_VALUE here, while critical throws on it.
     */
    val level: Int
        get() = types.firstOrNull().level

    val hasPasswordAlert: Boolean
        get() = types.any {
            it == AlertType.WeakPassword || it == AlertType.ReusedPassword || it == AlertType.CompromisedPassword
        }

    val hasTotpAlert: Boolean
        get() = types.any { it == AlertType.InactiveTotp }

    val isEmpty: Boolean
        get() = types.isEmpty()

    val isNotEmpty: Boolean
        get() = types.isNotEmpty()

    fun encode(): Long {
        return types.fold(0L) { acc, alertType -> acc or alertType.flags }
    }

    fun encodeToString(): String {
        return encode().encodeToAlertTypeString()
    }

    operator fun contains(type: AlertType): Boolean {
        return types.contains(type)
    }

    operator fun contains(types: AlertTypes): Boolean {
        // True when at least one kind is shared. An empty argument gives false.
        return types.types.any { this.types.contains(it) }
    }

    operator fun minus(type: AlertType): AlertTypes {
        // Example: {Compromised, Reused} is 0x1001000. Removing ReusedPassword clears 0x1000 and
        // leaves 0x1000000, which decodes to [CompromisedPassword].
        return decode(encode() and type.flags.inv())
    }

    operator fun minus(types: AlertTypes): AlertTypes {
        return decode(encode() and types.encode().inv())
    }

    operator fun plus(type: AlertType): AlertTypes {
        return decode(encode() or type.flags)
    }

    operator fun plus(types: AlertTypes): AlertTypes {
        return decode(encode() or types.encode())
    }

    fun filter(type: AlertType): AlertTypes {
        return decode(encode() and type.flags)
    }

    fun filter(types: AlertTypes): AlertTypes {
        return decode(encode() and types.encode())
    }
}
