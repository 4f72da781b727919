/*
 * Requests business hours for a member, with each entity type mapped to a backslash-separated key
 * string.
 */
package de.zendefen.app.dal.events

data class LoadBusinessHoursEvent(val memberUid:String, val entityType: EntityType){
    enum class EntityType(val key: String) {
        Profile("Profile\\Model\\Entity\\Profile"),
        Gastro("Gastro\\Model\\Entity\\Gastro"),
        POI("Poi\\Model\\Entity\\Poi")
    }
}
