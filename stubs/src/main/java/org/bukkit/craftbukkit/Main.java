// Stand-in for the Minecraft server with CraftBukkit 1.7.2: loads the plugin, reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main
{

    public static void main(String[] args) throws Exception
    {
	run(new File("."), new BufferedReader(new InputStreamReader(System.in, "UTF-8")),
		new PrintStream(System.out, true, "UTF-8"));
    }

    @SuppressWarnings("unchecked")
    public static void run(File folder, BufferedReader in, PrintStream out) throws Exception
    {
	Server server = new Server(out);
	Bukkit.setServer(server);
	Map<String, Object> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
	Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description
		.get("commands");
	// Loaded from the classpath here; a server loads each plugin jar from the plugins folder.
	JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
		.getDeclaredConstructor().newInstance();
	File plugins = new File(folder, "plugins");
	plugins.mkdir();
	plugin.init(new File(plugins, (String) description.get("name")));
	plugin.onEnable();
	CraftPlayer steve = new CraftPlayer("Steve", new World());
	CommandSender console = server::print;
	for (String line; (line = in.readLine()) != null && !line.equals("stop");)
	{
	    String[] words = line.split(" ", 3);
	    try
	    {
		switch (words[0])
		{
		case "use":
		    ItemStack item = new ItemStack(Material.valueOf(words[1]));
		    if (words.length > 2)
		    {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(words[2]);
			item.setItemMeta(meta);
		    }
		    PlayerInteractEvent event = new PlayerInteractEvent(steve, item);
		    server.getPluginManager().callEvent(event);
		    if (!event.isCancelled())
			out.println("Steve uses " + item + " normally");
		    break;
		case "put":
		    steve.getOpenInventory().addItem(
			    new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
		    out.println(steve.getOpenInventory());
		    break;
		case "open":
		    steve.openInventory(new Inventory(null, 27, line.substring(5)));
		    break;
		case "close":
		    steve.closeInventory();
		    break;
		case "quit":
		    server.getPluginManager().callEvent(new PlayerQuitEvent(steve));
		    out.println("Steve left the game");
		    break;
		case "inv":
		    out.println(steve.getInventory());
		    break;
		case "op":
		case "deop":
		    steve.setOp(words[0].equals("op"));
		    break;
		default:
		    CommandSender sender = line.startsWith("/") ? steve : console;
		    String[] args = line.substring(sender == steve ? 1 : 0).split(" ");
		    String label = args[0].toLowerCase();
		    // Unlike Bukkit, the command's plugin.yml permission is not tested before onCommand.
		    if (!commands.containsKey(label))
			sender.sendMessage("Unknown command");
		    else if (!plugin.onCommand(sender, new Command(), label,
			    Arrays.copyOfRange(args, 1, args.length)))
			sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
		}
	    }
	    catch (RuntimeException e)
	    {
		out.println("error: " + e);
	    }
	}
	plugin.onDisable();
    }
}
