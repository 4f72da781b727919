/*
 * Wraps loaded dashboard data in one event object; the getter returns the stored reference.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.model.dashboard.DashboardData;

public class DashboardLoadResponseEvent {

    private DashboardData body;

    public DashboardLoadResponseEvent(DashboardData body) {
        this.body = body;
    }

    public DashboardData getDashboardData() {
        return body;
    }
}
