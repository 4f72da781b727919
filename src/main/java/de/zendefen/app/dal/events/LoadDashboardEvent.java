/*
 * Holds no data, so only its type tells receivers what it means.
 */
package de.zendefen.app.dal.events;

public class LoadDashboardEvent {

    public LoadDashboardEvent() {
    }
}
