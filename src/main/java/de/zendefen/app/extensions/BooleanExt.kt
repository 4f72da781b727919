/*
 * Lets any Boolean call toInt(), delegating to BooleanExt.getToInt with itself as argument.
 */
package de.zendefen.app.extensions

fun Boolean.toInt(): Int = BooleanExt.getToInt(this)
