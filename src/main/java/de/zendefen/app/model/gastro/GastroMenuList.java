/*
 * Wraps a list of gastro menus that starts empty; the getter returns the live list, and get
 * delegates to it.
 */
package de.zendefen.app.model.gastro;

import java.util.ArrayList;
import java.util.List;

public class GastroMenuList {
    private List<GastroMenu> gastro_menu = new ArrayList<>();

    public GastroMenuList() {
    }

    public GastroMenu get(int i) {
        return gastro_menu.get(i);
    }

    public List<GastroMenu> getGastroMenus() {
        return gastro_menu;
    }
}
