/*
 * Dashboard item contract extending BaseDataObjectWithTitle with a nullable image URL.
 */
package de.zendefen.app.model.contracts

import de.zendefen.app.dal.BaseDataObjectWithTitle

interface DashboardInformation : BaseDataObjectWithTitle {
    val imageUrl: String?
}
