// Stand-in for the Bukkit API: a furnace block's state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Furnace extends BlockState
{

    Furnace(Block block)
    {
	super(block);
    }

    public Inventory getInventory()
    {
	return getBlock().inventory;
    }
}
