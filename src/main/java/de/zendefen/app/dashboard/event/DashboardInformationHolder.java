/*
 * Carries one DashboardInformation, set in the constructor and returned unchanged by its getter;
 * it has no setter.
 */
package de.zendefen.app.dashboard.event;

import de.zendefen.app.model.contracts.DashboardInformation;

public class DashboardInformationHolder {
    private DashboardInformation information;

    public DashboardInformationHolder(DashboardInformation information) {
        this.information = information;
    }

    public DashboardInformation getInformation() {
        return information;
    }
}
