// Stand-in for CraftBukkit 1.7.2: a player and the window he has open.
package org.bukkit.craftbukkit.v1_7_R1.entity;

import net.minecraft.server.v1_7_R1.EntityPlayer;
import net.minecraft.server.v1_7_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class CraftPlayer implements Player
{

    private final String name;
    private final World world;
    private final EntityPlayer handle;
    private final Inventory inventory;
    private Inventory openInventory;
    /**
     * Players start as ops here; a Bukkit server ops only listed players.
     */
    private boolean op = true;

    public CraftPlayer(String name, World world)
    {
	this.name = name;
	this.world = world;
	handle = new EntityPlayer(new PlayerConnection(name));
	inventory = new Inventory(this, 36, name + "'s inventory");
    }

    public EntityPlayer getHandle()
    {
	return handle;
    }

    public void sendMessage(String message)
    {
	Bukkit.getServer().print("to " + name + ": " + message);
    }

    public String getName()
    {
	return name;
    }

    /**
     * Any name gives the op flag here; Bukkit checks the named permission.
     */
    public boolean hasPermission(String permission)
    {
	return op;
    }

    public void setOp(boolean op)
    {
	this.op = op;
    }

    /**
     * A fixed point here; Bukkit gives the current position.
     */
    public Location getLocation()
    {
	return new Location(0.5, 64, 0.5);
    }

    public World getWorld()
    {
	return world;
    }

    public Inventory getInventory()
    {
	return inventory;
    }

    public Inventory getOpenInventory()
    {
	return openInventory;
    }

    public void openInventory(Inventory inventory)
    {
	openInventory = inventory;
	Bukkit.getServer().print(name + " opens " + inventory);
    }

    public void openWorkbench(Location location, boolean force)
    {
	openInventory(new Inventory(null, 10, "Crafting"));
    }

    public void openEnchanting(Location location, boolean force)
    {
	openInventory(new Inventory(null, 1, "Enchant"));
    }

    public void closeInventory()
    {
	if (openInventory == null)
	    return;
	Bukkit.getServer().print(name + " closes " + openInventory);
	Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
	openInventory = null;
    }
}
