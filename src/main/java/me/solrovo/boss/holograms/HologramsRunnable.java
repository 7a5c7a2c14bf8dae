/*
 * Repeating task that keeps a text hologram floating above the wither boss. While a wither exists,
 * the first run creates the hologram from the "hologram" setting with placeholders enabled. Later
 * runs move it to stay 2.9 blocks above the wither. Once the wither is gone, it deletes the
 * hologram and clears the field, so the next boss starts with a fresh one.
 */
package me.solrovo.boss.holograms;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import me.solrovo.boss.BossPlugin;
import me.solrovo.boss.utils.Utils;

import org.bukkit.scheduler.BukkitRunnable;

public class HologramsRunnable extends BukkitRunnable
{
    /**
     * Null whenever no hologram exists; run checks this to choose between creating and moving.
     */
    private Hologram hologram;

    @Override
    public void run()
    {
        if (BossPlugin.getBossPlugin().getBossManager().getWither() != null)
        {
            if (hologram == null) {
                // The location is cloned before add, since add changes the Location it is called
                // on.
                hologram = HologramsAPI.createHologram(
                    BossPlugin.getBossPlugin(),
                    BossPlugin.getBossPlugin().getBossManager().getWither().getBukkitEntity().getLocation().clone().add(0, 2.9, 0));
                hologram.appendTextLine(Utils.color(Utils.getString("hologram")));
                hologram.setAllowPlaceholders(true);
            }

            else hologram.teleport(BossPlugin.getBossPlugin().getBossManager().getWither().getBukkitEntity().getLocation()
                .clone().add(0, 2.9, 0));
        }

        else if (hologram != null)
        {
            hologram.delete(); hologram = null;
        }
    }
}
