/*
 * Holds the dashboard's sections: one nullable typed property per known module, plus the
 * sortedModules list they come from. Callers can set the properties directly or pass
 * sortedModules. The init block then routes each list entry to the matching property by its module
 * key, and the companion constants are those keys. The list itself is neither sorted nor filtered
 * here, and its order values are not read.
 */
package de.zendefen.app.model.dashboard

import de.zendefen.app.model.contracts.DashboardInformation

/**
 * Container for all dashboard submodules.
 */
class DashboardData(
        var news: DashboardSubmodule<NewsInformation>? = null,
        var events: DashboardSubmodule<EventInformation>? = null,
        var partners: DashboardSubmodule<SimpleDashboardUrlInformation>? = null,
        var advantages: DashboardSubmodule<AdvantageInformation>? = null,
        var profiles: DashboardSubmodule<ProfilesInformation>? = null,
        var gastros: DashboardSubmodule<GastroInformation>? = null,
        var jobs: DashboardSubmodule<JobDashboardInformation>? = null,
        var premiumPartners: DashboardSubmodule<SimpleDashboardUrlInformation>? = null,
        var sponsors: DashboardSubmodule<SimpleDashboardUrlInformation>? = null,
        var pois: DashboardSubmodule<POIDashboardInformation>? = null,
        var sortedModules: List<DashboardSubmodule<out DashboardInformation>> = emptyList()
) {
    companion object {
        const val SUBMODULE_NEWS = "news"
        /**
         * The partner, premium and sponsored banner boxes all carry SimpleDashboardUrlInformation
         * items.
         */
        const val SUBMODULE_PARTNER = "banner-partnerbox"
        const val SUBMODULE_PREMIUMBOX = "banner-premiumbox"
        const val SUBMODULE_SPONSORS = "banner-sponsoredbox"
        const val SUBMODULE_PROFILES = "profile"

        const val SUBMODULE_ADVANTAGES = "banner-advantagebox"

        // TODO check if really required
        const val SUBMODULE_PROFILES_GROUPED = "profiles_grouped"

        const val SUBMODULE_FAVORITES = "favorites"
        const val SUBMODULE_GASTRO = "gastro-menu"
        const val SUBMODULE_JOBS = "job"
        const val SUBMODULE_POI = "poi"
        const val SUBMODULE_EVENTS = "event"
    }

    /**
     * Runs after the constructor arguments are stored, so a routed entry replaces a property
     * passed in directly. With duplicate keys the last entry wins: modules news(order 1), job(2),
     * news(3) leave news holding the third entry and jobs the second. Keys without a branch, such
     * as favorites or profiles_grouped, change nothing. Null entries also change nothing, because
     * the safe call lets them match no branch.
     */
    init {
        // assign newly submodules
        sortedModules.forEach { submodule ->
            @Suppress("UNCHECKED_CAST")
            when (submodule?.module) {
                SUBMODULE_PARTNER -> partners = submodule as DashboardSubmodule<SimpleDashboardUrlInformation>
                SUBMODULE_PREMIUMBOX -> premiumPartners = submodule as DashboardSubmodule<SimpleDashboardUrlInformation>
                SUBMODULE_ADVANTAGES -> advantages = submodule as DashboardSubmodule<AdvantageInformation>
                SUBMODULE_PROFILES -> profiles = submodule as DashboardSubmodule<ProfilesInformation>
                SUBMODULE_JOBS -> jobs = submodule as DashboardSubmodule<JobDashboardInformation>
                SUBMODULE_POI -> pois = submodule as DashboardSubmodule<POIDashboardInformation>
                SUBMODULE_NEWS -> news = submodule as DashboardSubmodule<NewsInformation>
                SUBMODULE_EVENTS -> events = submodule as DashboardSubmodule<EventInformation>
                SUBMODULE_SPONSORS -> sponsors = submodule as DashboardSubmodule<SimpleDashboardUrlInformation>
                SUBMODULE_GASTRO -> gastros = submodule as DashboardSubmodule<GastroInformation>
            }
        }
    }
}
