/*
 * Turns a JSON array of raw dashboard modules into a DashboardData whose submodules are ordered by
 * their order field. deserialize parses the array with a fresh Gson from GsonFacade into
 * DashboardRawModule records, then hands them and that same Gson to extract. extract picks one
 * typed slot per known module name and parses the module's information array into a list of the
 * matching item type. Unknown names and nameless modules are dropped, and a later module with the
 * same name replaces an earlier one.
 */
package de.zendefen.app.dal.json

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import de.zendefen.app.dal.GsonFacade
import de.zendefen.app.model.dashboard.AdvantageInformation
import de.zendefen.app.model.dashboard.DashboardData
import de.zendefen.app.model.dashboard.DashboardSubmodule
import de.zendefen.app.model.dashboard.EventInformation
import de.zendefen.app.model.dashboard.GastroInformation
import de.zendefen.app.model.dashboard.JobDashboardInformation
import de.zendefen.app.model.dashboard.NewsInformation
import de.zendefen.app.model.dashboard.POIDashboardInformation
import de.zendefen.app.model.dashboard.ProfilesInformation
import de.zendefen.app.model.dashboard.SimpleDashboardUrlInformation

import java.lang.reflect.Type

/**
 * A custom deserializer for dashboard information.
 */
class DashboardDeserializer : JsonDeserializer<DashboardData> {
    /**
     * Holds at most one submodule per name across ten names. The three banner boxes other than the
     * advantage box share SimpleDashboardUrlInformation as their item type but still keep separate
     * slots.
     */
    private fun extract(submodules: Array<DashboardRawModule>, gson: Gson): DashboardData {
        var newsSubmodule: DashboardSubmodule<NewsInformation>? = null
        var eventSubmodule: DashboardSubmodule<EventInformation>? = null
        var partnerBoxSubmodule: DashboardSubmodule<SimpleDashboardUrlInformation>? = null
        var advantageBoxSubmodule: DashboardSubmodule<AdvantageInformation>? = null
        var gastroMenuSubmodule: DashboardSubmodule<GastroInformation>? = null
        var premiumBoxSubmodule: DashboardSubmodule<SimpleDashboardUrlInformation>? = null
        var sponsoredBoxSubmodule: DashboardSubmodule<SimpleDashboardUrlInformation>? = null
        var profileSubmodule: DashboardSubmodule<ProfilesInformation>? = null
        var jobSubmodule: DashboardSubmodule<JobDashboardInformation>? = null
        var poiSubmodule: DashboardSubmodule<POIDashboardInformation>? = null

        for (module in submodules) {
            // Modules without a name are skipped
            val moduleName = module.module ?: continue
            // With no else branch, any unrecognised name falls through and is left out of the
            // result. Assigning to a slot again means the last module with a given name wins.
            when(moduleName) {
                "news" -> {
                    // The anonymous TypeToken subclass keeps the generic List<NewsInformation>
                    // type at runtime, which erasure would otherwise lose. This lets Gson build
                    // NewsInformation objects rather than untyped maps; every branch below follows
                    // the same pattern.
                    newsSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<NewsInformation>>(module.information, object : TypeToken<List<NewsInformation>>() {

                            }.type))
                }
                "event" -> {
                    eventSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<EventInformation>>(module.information, object : TypeToken<List<EventInformation>>() {

                            }.type))
                }
                "gastro-menu" -> {
                    gastroMenuSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<GastroInformation>>(module.information, object : TypeToken<List<GastroInformation>>() {

                            }.type))
                }
                "banner-partnerbox" -> {
                    partnerBoxSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<SimpleDashboardUrlInformation>>(module.information, object : TypeToken<List<SimpleDashboardUrlInformation>>() {

                            }.type))
                }
                "banner-advantagebox" -> {
                    advantageBoxSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<AdvantageInformation>>(module.information, object : TypeToken<List<AdvantageInformation>>() {

                            }.type))
                }
                "banner-premiumbox" -> {
                    premiumBoxSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<SimpleDashboardUrlInformation>>(module.information, object : TypeToken<List<SimpleDashboardUrlInformation>>() {

                            }.type))
                }
                "poi" -> {
                    poiSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<POIDashboardInformation>>(module.information, object : TypeToken<List<POIDashboardInformation>>() {

                            }.type))
                }
                "profile" -> {
                    profileSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<ProfilesInformation>>(module.information, object : TypeToken<List<ProfilesInformation>>() {

                            }.type))
                }
                "banner-sponsoredbox" -> {
                    sponsoredBoxSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<SimpleDashboardUrlInformation>>(module.information, object : TypeToken<List<SimpleDashboardUrlInformation>>() {

                            }.type))
                }
                "job" -> {
                    jobSubmodule = DashboardSubmodule(moduleName,
                            module.order,
                            gson.fromJson<List<JobDashboardInformation>>(module.information, object : TypeToken<List<JobDashboardInformation>>() {

                            }.type))
                }
            }
        }

        // filterNotNull removes names that never appeared. sortedBy is stable, so submodules with
        // equal order keep this listing order rather than their input order. For example, if both
        // news and job lack an order field, both get 0 and news comes first. Input job with order
        // 1 and news with order 3 yields [job, news].
        val submodulesSorted = listOf(
                newsSubmodule,
                eventSubmodule,
                partnerBoxSubmodule,
                advantageBoxSubmodule,
                gastroMenuSubmodule,
                premiumBoxSubmodule,
                sponsoredBoxSubmodule,
                profileSubmodule,
                jobSubmodule,
                poiSubmodule
        ).filterNotNull().sortedBy {
            it.order
        }

        return DashboardData(sortedModules = submodulesSorted)
    }

    /**
     * typeOfT and context are not used. The element is expected to be a JSON array, and anything
     * else makes Gson throw while parsing it.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DashboardData? {
        val gson = GsonFacade.createGson()

        val rawModules = gson.fromJson<Array<DashboardRawModule>>(json,
                object : TypeToken<Array<DashboardRawModule>>() {

                }.type)

        return extract(rawModules, gson)
    }

    /**
     * Because every parameter has a default, Kotlin also generates a no-argument constructor, so a
     * module without order ends up with 0. information stays a raw JsonArray, so its item type can
     * be chosen only after the name is known.
     */
    private data class DashboardRawModule(
            val module: String? = null,
            val order: Int = 0,
            val information: JsonArray? = null
    )
}
