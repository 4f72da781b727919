/*
 * Holds a list of Advantage objects passed in at construction; the getter returns that same list
 * reference, not a copy.
 */
package de.zendefen.app.advantages.model;

import de.zendefen.app.model.profiles.Advantage;

import java.util.List;

/**
 * Wraps a list of Advantages.
 */
public class AdvantageListHolder {

    private List<Advantage> advantages;

    public AdvantageListHolder(List<Advantage> advantages) {
        this.advantages = advantages;
    }

    public List<Advantage> getAdvantages() {
        return advantages;
    }

}
