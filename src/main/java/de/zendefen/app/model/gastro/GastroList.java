/*
 * Holds a list of gastro members; get and size delegate to it, the getter returns the live list
 * itself, and the setter replaces it outright.
 */
package de.zendefen.app.model.gastro;

import java.util.ArrayList;
import java.util.List;

public class GastroList {
    private List<GastroMember> gastromembers = new ArrayList<>();

    public GastroList() {
    }

    public GastroMember get(int i) {
        return gastromembers.get(i);
    }

    public List<GastroMember> getGastromembers() {
        return gastromembers;
    }

    public void setGastromembers(List<GastroMember> gastromembers) {
        this.gastromembers = gastromembers;
    }

    public int size() {
        return gastromembers.size();
    }
}
