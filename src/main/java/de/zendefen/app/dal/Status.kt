/*
 * The three loading states carried by a Resource value.
 */
package de.zendefen.app.dal

enum class Status
{
    SUCCESS,
    ERROR,
    LOADING
}
