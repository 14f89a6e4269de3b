/*
 * Tallies alerts by category: count turns one alert set into zeros and ones, and plus sums tallies
 * field by field.
 */
package com.zalvono.c2.password.feature.alerts

import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes

data class AlertCount(
    val compromised: Int,
    val weak: Int,
    val reused: Int,
    val inactiveTotp: Int,
) {
    operator fun plus(other: AlertCount) = AlertCount(
        compromised + other.compromised,
        weak + other.weak,
        reused + other.reused,
        inactiveTotp + other.inactiveTotp,
    )

    companion object {
        // Zero in every field, so it is the starting value when summing counts with plus.
        val Empty = AlertCount(0, 0, 0, 0)

        // For a set holding WeakPassword and ReusedPassword this gives AlertCount(0, 1, 1, 0);
        // other alert types are ignored.
        fun count(types: AlertTypes) = AlertCount(
            compromised = types.contains(AlertType.CompromisedPassword).let { if (it) 1 else 0 },
            weak = types.contains(AlertType.WeakPassword).let { if (it) 1 else 0 },
            reused = types.contains(AlertType.ReusedPassword).let { if (it) 1 else 0 },
            inactiveTotp = types.contains(AlertType.InactiveTotp).let { if (it) 1 else 0 },
        )
    }
}
