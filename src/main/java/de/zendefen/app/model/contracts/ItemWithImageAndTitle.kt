package de.zendefen.app.model.contracts

/**
 * Title is non-null here, so implementers must supply a fallback such as an empty string.
 */
interface ItemWithImageAndTitle {
    val title: String
    val imageUrl: String?
}
