/*
 * Sorts advantages nearest first by measuring each against the origin fixed at construction; the
 * origin is read on every comparison and never replaced.
 */
package de.zendefen.app.dashboard;

import android.location.Location;

import de.zendefen.app.model.dashboard.AdvantageInformation;

import java.util.Comparator;

/**
 * Orders advantages by ascending distance in metres from a fixed origin.
 */
public class DistanceComparator implements Comparator<AdvantageInformation> {

    private final Location origin;

    public DistanceComparator(Location origin) {
        this.origin = origin;
    }

    @Override
    public int compare(AdvantageInformation advantageA, AdvantageInformation advantageB) {
        // Float.compare places NaN after every number, which keeps the sort order total.
        return Float.compare(advantageA.getDistanceMeter(origin), advantageB.getDistanceMeter(origin));
    }
}
