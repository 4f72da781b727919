/*
 * Base contract for data objects: a nullable uid, plus the key constant "UID".
 */
package de.zendefen.app.model

interface BaseDataObject {
    val uid: String?

    companion object {
        const val KEY_UID = "UID"
    }
}
