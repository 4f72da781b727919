/*
 * Sorts dashboard submodules by their order value, ascending.
 */
package de.zendefen.app.model.dashboard;

import java.util.Comparator;

public class DashboardSubmoduleSorter implements Comparator<DashboardSubmodule> {
    @Override
    public int compare(DashboardSubmodule submodule_1, DashboardSubmodule submodule_2) {
        // For example, orders 2 and 5 give -3, so the first submodule sorts first.
        return submodule_1.getOrder() - submodule_2.getOrder();
    }
}
