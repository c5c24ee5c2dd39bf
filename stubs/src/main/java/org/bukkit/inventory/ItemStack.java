// Stand-in for the Bukkit API: an amount of a material, with meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{

    private Material type;
    private int amount;
    private ItemMeta meta;

    /** For loading from YAML. */
    private ItemStack()
    {
    }

    public ItemStack(Material type)
    {
	this(type, 1);
    }

    public ItemStack(Material type, int amount)
    {
	this.type = type;
	this.amount = amount;
    }

    public Material getType()
    {
	return type;
    }

    public boolean hasItemMeta()
    {
	return meta != null;
    }

    public ItemMeta getItemMeta()
    {
	// Returns the stored meta itself, not a copy as Bukkit does, so edits apply without
	// setItemMeta.
	return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta)
    {
	this.meta = meta;
    }

    @Override
    public String toString()
    {
	return amount + " " + type + (meta == null ? "" : " " + meta);
    }
}
