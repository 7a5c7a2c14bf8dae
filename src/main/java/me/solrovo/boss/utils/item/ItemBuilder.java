/*
 * Builds an item from one config section: a material, an optional display name and a lore list,
 * with & codes coloured. The builder only holds the finished stack until build() is called.
 */
package me.solrovo.boss.utils.item;

import java.util.stream.Collectors;

import me.solrovo.boss.utils.Utils;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;

    private ItemBuilder(ItemStack item) {
        this.item = item;
    }

    public static ItemBuilder loadItemBuilder(YamlConfiguration config, String path) {
        // The material text must match a Material constant exactly, or valueOf throws; a missing
        // key passes null, which throws as well.
        ItemStack item = new ItemStack(Material.valueOf(config.getString(path + ".material")));
        ItemMeta meta = item.getItemMeta();

        if (config.getString(path + ".name") != null)
            meta.setDisplayName(Utils.color(config.getString(path + ".name")));
        // A missing lore key yields an empty list, so the item gets empty lore.
        meta.setLore(config.getStringList(path + ".lore").stream().map(Utils::color).collect(Collectors.toList()));
        item.setItemMeta(meta);

        return new ItemBuilder(item);
    }

    /**
     * Returns the same stack each time, not a copy.
     */
    public ItemStack build() {
        return item;
    }
}
