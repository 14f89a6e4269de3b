/*
 * Moshi model mapping a JSON "redirect_to" string to redirectTo.
 */
package unnamed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "redirect_to")
    val redirectTo: String
)
