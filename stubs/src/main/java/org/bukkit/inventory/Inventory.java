// Stand-in for the Bukkit API: the slots of a window or a player.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Inventory
{

    private final ItemStack[] contents;
    private final String name;
    private final Player holder;

    public Inventory(Player holder, int size, String name)
    {
	this.holder = holder;
	contents = new ItemStack[size];
	this.name = name;
    }

    public void addItem(ItemStack item)
    {
	// Unlike Bukkit, this does no stacking: the item fills the first empty slot and is silently
	// dropped when full, with no leftover map returned.
	if (item.getType() == Material.AIR)
	    return;
	for (int i = 0; i < contents.length; i++)
	    if (contents[i] == null)
	    {
		contents[i] = item;
		return;
	    }
    }

    public ItemStack[] getContents()
    {
	return contents.clone();
    }

    public void clear()
    {
	Arrays.fill(contents, null);
    }

    public String getName()
    {
	return name;
    }

    public Player getHolder()
    {
	return holder;
    }

    @Override
    public String toString()
    {
	String s = name + " (" + contents.length + " slots)", separator = ": ";
	for (ItemStack item : contents)
	    if (item != null)
	    {
		s += separator + item;
		separator = ", ";
	    }
	return s;
    }
}
