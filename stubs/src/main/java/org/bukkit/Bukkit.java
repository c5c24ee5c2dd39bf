// Stand-in for the Bukkit API: static access to the running server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{

    private static Server server;

    public static Server getServer()
    {
	return server;
    }

    public static void setServer(Server server)
    {
	Bukkit.server = server;
    }

    public static PluginManager getPluginManager()
    {
	return server.getPluginManager();
    }

    /**
     * No multiple-of-nine size check here; Bukkit throws.
     */
    public static Inventory createInventory(Player owner, int size, String title)
    {
	return new Inventory(owner, size, title);
    }
}
