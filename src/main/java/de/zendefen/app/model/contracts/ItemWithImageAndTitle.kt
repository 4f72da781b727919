package de.zendefen.app.model.contracts

/**
 * Title and image URL may be null.
 */
interface ItemWithImageAndTitle {
    val title: String?
    val imageUrl: String?
}
