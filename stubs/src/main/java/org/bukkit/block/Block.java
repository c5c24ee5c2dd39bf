// Stand-in for the Bukkit API: a block; a furnace keeps its inventory here.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block
{

    private final String coordinates;
    private Material type = Material.AIR;
    Inventory inventory;

    public Block(String coordinates)
    {
	this.coordinates = coordinates;
    }

    /**
     * Prints each change here; Bukkit changes the block silently.
     */
    public void setType(Material type)
    {
	this.type = type;
	inventory = type == Material.FURNACE ? new Inventory(null, 3, "Furnace") : null;
	Bukkit.getServer().print("block " + coordinates + " is now " + type);
    }

    public BlockState getState()
    {
	return type == Material.FURNACE ? new Furnace(this) : new BlockState(this);
    }
}
