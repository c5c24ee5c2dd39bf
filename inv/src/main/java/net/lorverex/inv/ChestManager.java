/*
 * Stores item arrays per name in chests.yml inside the plugin's data folder, behind one shared
 * instance. setup must run first, because it creates the file if needed and loads the
 * configuration that getItems and setItems use. Each setItems writes the whole file back to disk.
 */
package net.lorverex.inv;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestManager
{

    private static ChestManager instance = new ChestManager();
    private FileConfiguration chests;
    private File cFile;

    private ChestManager()
    {
    }

    public static ChestManager getInstance()
    {
	return instance;
    }

    public void setup(JavaPlugin p)
    {
	if (!p.getDataFolder().exists())
	{
	    p.getDataFolder().mkdir();
	}
	cFile = new File(p.getDataFolder(), "chests.yml");
	if (!cFile.exists())
	{
	    try
	    {
		cFile.createNewFile();
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
	chests = YamlConfiguration.loadConfiguration(cFile);
    }

    public ItemStack[] getItems(String name)
    {
	// Entries live under the invs. prefix, keyed by the given name. A missing entry yields an
	// empty array, so callers can loop without a null check.
	return (ItemStack[]) (chests.get("invs." + name) == null ? new ItemStack[]
	{} : chests.get("invs." + name));
    }

    public void setItems(String name, Inventory i)
    {
	chests.set("invs." + name, i.getContents());
	save();
    }

    private void save()
    {
	try
	{
	    chests.save(cFile);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

}
