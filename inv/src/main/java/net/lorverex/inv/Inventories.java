/*
 * Gives players a portable anvil, chest, workbench, enchanting table and furnace, opened either by
 * /port subcommands or by right-clicking crafted items with matching display names. onEnable
 * registers the listeners, prepares ChestManager and adds five recipes. Chest contents are loaded
 * from ChestManager when the chest opens and saved when it closes. Furnaces are real blocks placed
 * above the player and tracked by player name in furnaces. The close and quit handlers give the
 * furnace's items back to the player and remove the block.
 */
package net.lorverex.inv;

import java.util.Arrays;
import java.util.HashMap;

import net.minecraft.server.v1_7_R1.PacketPlayOutOpenWindow;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Inventories extends JavaPlugin implements Listener
{

    /**
     * Player name to the temporary furnace block opened for that player. Entries are added when a
     * furnace opens and removed on inventory close or quit.
     */
    private HashMap<String, Furnace> furnaces;

    @Override
    public void onEnable()
    {
	Bukkit.getPluginManager().registerEvents(this, this);

	// Must run before any chest is opened, since getItems reads the configuration loaded here.
	ChestManager.getInstance().setup(this);

	furnaces = new HashMap<String, Furnace>();

	// The display names matter: onPlayerInteract picks an action from lowercase substrings of
	// them, e.g. "Portable Workbench" contains both "portable" and "workbench".
	ItemStack anvilItem = new ItemStack(Material.ANVIL, 1);
	ItemMeta meta = anvilItem.getItemMeta();
	meta.setDisplayName("Portable Anvil");
	meta.setLore(Arrays.asList("Right click to open!"));
	anvilItem.setItemMeta(meta);
	ItemStack chestItem = new ItemStack(Material.CHEST, 1);
	meta = chestItem.getItemMeta();
	meta.setDisplayName("Portable Chest");
	meta.setLore(Arrays.asList("Right click to open!"));
	chestItem.setItemMeta(meta);
	ItemStack craftingItem = new ItemStack(Material.WORKBENCH, 1);
	meta = craftingItem.getItemMeta();
	meta.setDisplayName("Portable Workbench");
	meta.setLore(Arrays.asList("Right click to open!"));
	craftingItem.setItemMeta(meta);
	ItemStack enchantingItem = new ItemStack(Material.ENCHANTMENT_TABLE, 1);
	meta = enchantingItem.getItemMeta();
	meta.setDisplayName("Portable Enchanting Table");
	meta.setLore(Arrays.asList("Right click to open!"));
	enchantingItem.setItemMeta(meta);
	ItemStack furnaceItem = new ItemStack(Material.FURNACE, 1);
	meta = furnaceItem.getItemMeta();
	meta.setDisplayName("Portable Furnace");
	meta.setLore(Arrays.asList("Right click to open!"));
	furnaceItem.setItemMeta(meta);
	// Every recipe uses the same ring: cobblestone corners, leather on the edges and the plain
	// block in the centre, so crafting turns one ordinary block into its portable form.
	ShapedRecipe anvil = new ShapedRecipe(anvilItem).shape("clc", "lal", "clc")
		.setIngredient('c', Material.COBBLESTONE)
		.setIngredient('l', Material.LEATHER).setIngredient('a', Material.ANVIL);
	getServer().addRecipe(anvil);

	ShapedRecipe chest = new ShapedRecipe(chestItem).shape("clc", "lal", "clc")
		.setIngredient('c', Material.COBBLESTONE)
		.setIngredient('l', Material.LEATHER).setIngredient('a', Material.CHEST);
	getServer().addRecipe(chest);

	ShapedRecipe crafting = new ShapedRecipe(craftingItem).shape("clc", "lal", "clc")
		.setIngredient('c', Material.COBBLESTONE)
		.setIngredient('l', Material.LEATHER).setIngredient('a', Material.WORKBENCH);
	getServer().addRecipe(crafting);
	ShapedRecipe enchanting = new ShapedRecipe(enchantingItem).shape("clc", "lal", "clc")
		.setIngredient('c', Material.COBBLESTONE)
		.setIngredient('l', Material.LEATHER)
		.setIngredient('a', Material.ENCHANTMENT_TABLE);
	getServer().addRecipe(enchanting);
	ShapedRecipe furnace = new ShapedRecipe(furnaceItem).shape("clc", "lal", "clc")
		.setIngredient('c', Material.COBBLESTONE)
		.setIngredient('l', Material.LEATHER).setIngredient('a', Material.FURNACE);
	getServer().addRecipe(furnace);
    }

    @Override
    public void onDisable()
    {
	// Clears the server's recipe list, not only the five recipes added in onEnable.
	getServer().clearRecipes();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
	// Only the port label is handled. Other labels, console senders and unknown subcommands all
	// reach the final return false.
	if (label.equalsIgnoreCase("port"))
	{
	    if (!(sender instanceof Player))
		return false;
	    Player p = (Player) sender;
	    // With no subcommand, the five usages are listed and nothing is opened.
	    if (args.length < 1)
	    {
		p.sendMessage(this.prefix() + "/port anvil <Opens a  portable anvil>");
		p.sendMessage(this.prefix() + "/port chest <Opens a  portable chest>");
		p.sendMessage(this.prefix() + "/port crafting <Opens a  portable crafting table>");
		p.sendMessage(this.prefix() + "/port enchanting <Opens a  portable enchanting table>");
		p.sendMessage(this.prefix() + "/port furnace <Opens a  portable furnace>");
		return true;
	    }
	    String c = args[0];
	    if (c.equalsIgnoreCase("anvil"))
	    {
		// A missing permission returns false rather than sending a message.
		// Returning false makes Bukkit print the command's usage text rather than a permission
		// message.
		if (!p.hasPermission("port.anvil"))
		    return false;
		try
		{
		    // Opens an anvil window on the client directly (window type 8)
		    // This packet goes straight through the v1_7_R1 server connection, so it needs the
		    // cast to CraftPlayer.
		    PacketPlayOutOpenWindow window = new PacketPlayOutOpenWindow(20001, 8, "Anvil", 0,
			    true);
		    ((CraftPlayer) p).getHandle().playerConnection.sendPacket(window);
		}
		catch (Exception e)
		{
		}
		return true;
	    }
	    else if (c.equalsIgnoreCase("chest"))
	    {
		if (!p.hasPermission("port.chest"))
		    return false;
		// Making the player the holder is what onInventoryClose checks before saving. addItem
		// fills the first free slots in order, one stored stack at a time.
		Inventory i = Bukkit.createInventory(p, 54, "Portable Chest");
		for (ItemStack is : ChestManager.getInstance().getItems(p.getName()))
		    if (is != null)
			i.addItem(is);
		    else
			i.addItem(new ItemStack(Material.AIR));
		p.openInventory(i);
		return true;
	    }
	    else if (c.equalsIgnoreCase("crafting"))
	    {
		if (!p.hasPermission("port.crafting"))
		    return false;
		// The true argument forces the window open even though no workbench block stands at that
		// location.
		p.openWorkbench(p.getLocation(), true);
		return true;
	    }
	    else if (c.equalsIgnoreCase("enchanting"))
	    {
		if (!p.hasPermission("port.enchanting"))
		    return false;
		p.openEnchanting(p.getLocation(), true);
		return true;
	    }
	    else if (c.equalsIgnoreCase("furnace"))
	    {
		if (!p.hasPermission("port.furnace"))
		    return false;

		// Temporary furnace block at build height above the player
		Block b = p.getWorld().getBlockAt(p.getLocation().add(0, 255 - p.getLocation().getY(), 0));
		b.setType(Material.FURNACE);
		Furnace f = (Furnace) b.getState();
		// Recording the furnace is how onInventoryClose and onPlayerQuit find the block again to
		// clean it up.
		furnaces.put(p.getName(), f);
		p.openInventory(f.getInventory());
		return true;
	    }
	}
	return false;
    }

    public String prefix()
    {
	return ChatColor.GRAY + "<" + ChatColor.WHITE + "Portable Inventories" + ChatColor.GRAY + "> ";
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e)
    {
	
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
	// Returns early for an empty hand or an item without a custom display name, so ordinary blocks
	// are ignored.
	if (e.getItem() == null)
	    return;
	if (!e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasDisplayName())
	    return;
	Player p = e.getPlayer();
	// The order of the keyword checks settles overlaps, e.g. a name containing both "chest" and
	// "furnace" opens the chest.
	if (e.getItem().getItemMeta().getDisplayName().toLowerCase().contains("portable"))
	{

	    String name = e.getItem().getItemMeta().getDisplayName().toLowerCase();
	    // A single port.item permission covers every item kind, unlike the separate per-kind
	    // permissions of /port.
	    if (!p.hasPermission("port.item"))
		return;
	    if (name.contains("anvil"))
	    {
		try
		{
		    PacketPlayOutOpenWindow window = new PacketPlayOutOpenWindow(20001, 8, "Anvil", 0,
			    true);
		    ((CraftPlayer) e.getPlayer()).getHandle().playerConnection.sendPacket(window);
		}
		catch (Exception ex)
		{
		}
	    }
	    else if (name.contains("chest"))
	    {
		Inventory i = Bukkit.createInventory(e.getPlayer(), 54, "Portable Chest");
		for (ItemStack is : ChestManager.getInstance().getItems(e.getPlayer().getName()))
		    if (is != null)
			i.addItem(is);
		    else
			i.addItem(new ItemStack(Material.AIR));
		e.getPlayer().openInventory(i);
	    }
	    else if (name.contains("workbench"))
	    {
		e.getPlayer().openWorkbench(e.getPlayer().getLocation(), true);
	    }
	    else if (name.contains("enchanting"))
	    {
		e.getPlayer().openEnchanting(e.getPlayer().getLocation(), true);
	    }
	    else if (name.contains("furnace"))
	    {
		Block b = p.getWorld().getBlockAt(p.getLocation().add(0, 255 - p.getLocation().getY(), 0));
		b.setType(Material.FURNACE);
		Furnace f = (Furnace) b.getState();
		furnaces.put(p.getName(), f);
		p.openInventory(f.getInventory());
	    }
	    // Reached only for items whose names contain "portable", when the player holds the
	    // permission. Cancelling stops the held item's normal use, such as placing the block.
	    e.setCancelled(true);
	}
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e)
    {
	// Runs on any inventory close by a player who has a recorded furnace. Each non-null slot is
	// moved into the player's inventory, then the furnace is emptied, its block set to air and the
	// entry dropped.
	if (furnaces.containsKey(e.getPlayer().getName()))
	{
	    Furnace f = furnaces.get(e.getPlayer().getName());
	    for (ItemStack is : f.getInventory().getContents())
		if (is != null)
		    e.getPlayer().getInventory().addItem(is);
	    f.getInventory().clear();
	    f.getBlock().setType(Material.AIR);
	    furnaces.remove(e.getPlayer().getName());
	}
	// The chest is identified by its title and its holder, the player, and it is saved on every
	// close.
	if (e.getInventory().getName().toLowerCase().contains("portable chest")
		&& e.getInventory().getHolder() == e.getPlayer())
	{
	    // Stores the full contents under the player's name, replacing the earlier entry.
	    ChestManager.getInstance().setItems(e.getPlayer().getName(), e.getInventory());
	}
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e)
    {
	// Repeats the close cleanup for a player who leaves while a furnace is still recorded, so the
	// block and the map entry do not outlive the session.
	if (furnaces.containsKey(e.getPlayer().getName()))
	{
	    Furnace f = furnaces.get(e.getPlayer().getName());
	    for (ItemStack is : f.getInventory().getContents())
		if (is != null)
		    e.getPlayer().getInventory().addItem(is);
	    f.getInventory().clear();
	    f.getBlock().setType(Material.AIR);
	    furnaces.remove(e.getPlayer().getName());
	    return;
	}

    }
}
