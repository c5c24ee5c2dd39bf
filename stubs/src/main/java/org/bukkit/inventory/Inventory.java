// Stand-in for the Bukkit API: the slots of a window or a player.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory
{

    private final ItemStack[] contents;
    private final String name;

    public Inventory(int size, String name)
    {
	contents = new ItemStack[size];
	this.name = name;
    }

    public void addItem(ItemStack item)
    {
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
