// Stand-in for the Bukkit API: the materials the plugin names.
package org.bukkit;

public enum Material
{
    AIR, ANVIL, CHEST, COBBLESTONE, ENCHANTMENT_TABLE, FURNACE, LEATHER, WORKBENCH
}
