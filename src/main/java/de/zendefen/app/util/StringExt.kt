/*
 * Kotlin top-level shortcut to StringUtils.matchesAny that spreads the vararg fields.
 */
package de.zendefen.app.util

fun matchesAny(text: String, vararg fields: String?): Boolean = StringUtils.matchesAny(text, *fields)
