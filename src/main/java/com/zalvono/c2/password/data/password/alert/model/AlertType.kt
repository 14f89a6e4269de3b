package com.zalvono.c2.password.data.password.alert.model

/**
 * Alerts type definitions.
 */
enum class AlertType(val flags: Long) {
    /**
     * Declaration order is the level: CompromisedPassword is 0, the most critical. A null type
     * gets Int.MAX_VALUE.
     */
    CompromisedPassword(0x1000000),
    WeakPassword(0x40000),
    ReusedPassword(0x1000),
    InactiveTotp(0x40),
}

/**
 * 取得 AlertType 的等級，轉換成 Int 後為該類型的索引值
 */
val AlertType?.level: Int
    get() = if (this == null) Int.MAX_VALUE else AlertType.entries.indexOf(this)
