package net.lorverex.inv;

import net.minecraft.server.v1_7_R1.PacketPlayOutOpenWindow;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Inventories extends JavaPlugin {
	public void onEnable() {
		
	}
	
	public void onDisable() {
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("port")) {
			if (!(sender instanceof Player)) {
				return false;
			}
			
			Player p = (Player) sender;
			// With no subcommand, list the options and return true so usage is not printed too.
			if (args.length < 1) {
				p.sendMessage(prefix() + "/port anvil <Opens a  portable anvil>");
				p.sendMessage(prefix() + "/port crafting <Opens a  portable crafting table>");
				p.sendMessage(prefix() + "/port enchanting <Opens a  portable enchanting table>");
				p.sendMessage(prefix() + "/port furnace <Opens a  portable furnace>");
				
				return true;
			}
			
			String c = args[0];
			if (c.equalsIgnoreCase("anvil")) {
				if (!p.hasPermission("port.anvil")) {
					// Returning false makes Bukkit print the command's usage text rather than a
					// permission message.
					return false;
				}
				
				try {
					// This packet goes straight through the v1_7_R1 server connection, so it needs
					// the cast to CraftPlayer.
					PacketPlayOutOpenWindow window = new PacketPlayOutOpenWindow(20001, 8, "Anvil", 0, true);
					((CraftPlayer) p).getHandle().playerConnection.sendPacket(window);
				} catch (Exception e) {
					
				}
				
				return true;
			} else if (c.equalsIgnoreCase("crafting")) {
				if (!p.hasPermission("port.crafting")) {
					return false;
				}
				
				// Passing true opens the window even though no workbench block stands at the
				// player's location.
				p.openWorkbench(p.getLocation(), true);
				
				return true;
			} else if (c.equalsIgnoreCase("enchanting")) {
				if (!p.hasPermission("port.enchanting")) {
					return false;
				}
				
				p.openEnchanting(p.getLocation(), true);
				
				return true;
			}
		}
		
		// Unknown subcommands fall through to false.
		return false;
	}
	
	public String prefix() {
		return ChatColor.GRAY + "<" + ChatColor.WHITE + "Portable Inventories" + ChatColor.GRAY + "> ";
	}
}
