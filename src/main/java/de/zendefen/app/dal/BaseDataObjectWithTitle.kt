/*
 * A data object that also exposes an optional title.
 */
package de.zendefen.app.dal

import de.zendefen.app.model.BaseDataObject

interface BaseDataObjectWithTitle : BaseDataObject
{
	val title: String?
}
