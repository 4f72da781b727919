/*
 * Gson-mapped body holding an optional "error" message string.
 */
package de.zendefen.app.garbage.dal

import com.google.gson.annotations.SerializedName

data class StratmannError(
    @field:SerializedName("error")
    val error: String?
)
