/*
 * Immutable wrapper that carries one Advantage, set once in the constructor and read back through
 * getAdvantage.
 */
package de.zendefen.app.advantages.model;

import de.zendefen.app.model.profiles.Advantage;

/**
 * Wraps a single Advantage.
 */
public class AdvantageHolder {

    private final Advantage advantage;

    public AdvantageHolder(Advantage advantage) {
        this.advantage = advantage;
    }

    public Advantage getAdvantage() {
        return advantage;
    }

}
