/*
 * Stores a calendar's title with its chosen region and street, each kept as an id and a name.
 */
package de.zendefen.app.model.garbage

data class GarbageCalendar(
    var id: Long? = null,
    var regionName: String? = null,
    var regionId: Long? = null,
    var streetName: String? = null,
    var streetId: Long? = null,
    var title: String
) {
    val readableString: String
        get() {
            return "Calendar $id"
        }

    /**
     * A null region clears both the id and the name, keeping them in step.
     */
    fun setRegion(newRegion: GarbageRegion?) {
        regionName = newRegion?.title
        regionId = newRegion?.id
    }

    /**
     * Works like setRegion: a null street clears both street fields.
     */
    fun setStreet(newStreet: GarbageRegionStreet?) {
        streetId = newStreet?.id
        streetName = newStreet?.title
    }
}
