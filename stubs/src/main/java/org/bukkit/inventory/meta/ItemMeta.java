// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Keeps the given list itself; Bukkit's stores a copy.
     */
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " named " + displayName) + (lore.isEmpty() ? "" : " " + lore);
    }
}
