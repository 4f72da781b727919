/*
 * Names a list type for dashboard event information, adding no behaviour of its own.
 */
package de.zendefen.app.model.events;

import de.zendefen.app.model.dashboard.EventInformation;

import java.util.ArrayList;

public class DashboardEventList extends ArrayList<EventInformation> {
}
