/*
 * One dashboard section: its module key, an order value and its items.
 */
package de.zendefen.app.model.dashboard

data class DashboardSubmodule<T>(
        val module: String,
        val order: Int = 0,
        val information: List<T> = emptyList()
)
