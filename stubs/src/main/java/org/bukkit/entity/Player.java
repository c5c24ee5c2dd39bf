// Stand-in for the Bukkit API: a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender
{

    String getName();

    boolean hasPermission(String name);

    Location getLocation();

    World getWorld();

    Inventory getInventory();

    void openInventory(Inventory inventory);

    /**
     * Returns nothing here; Bukkit returns the opened InventoryView.
     */
    void openWorkbench(Location location, boolean force);

    void openEnchanting(Location location, boolean force);
}
