// Stand-in for the Bukkit API: the server; prints what players and admins see.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public class Server
{

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private int recipes;

    public Server(PrintStream out)
    {
	this.out = out;
    }

    public void print(String line)
    {
	out.println(line);
    }

    public PluginManager getPluginManager()
    {
	return pluginManager;
    }

    public boolean addRecipe(ShapedRecipe recipe)
    {
	recipes++;
	print("recipe added: " + recipe);
	return true;
    }

    /**
     * Bukkit removes all recipes; this stub only prints and resets its count.
     */
    public void clearRecipes()
    {
	print("recipes cleared: " + recipes);
	recipes = 0;
    }
}
