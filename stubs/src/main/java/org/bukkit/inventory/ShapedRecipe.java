// Stand-in for the Bukkit API: a shaped crafting recipe.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe
{

    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<Character, Material>();
    private String[] rows;

    public ShapedRecipe(ItemStack result)
    {
	this.result = result;
    }

    public ShapedRecipe shape(String... rows)
    {
	this.rows = rows;
	return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient)
    {
	// No check that the key appears in the shape, whereas Bukkit throws IllegalArgumentException.
	ingredients.put(key, ingredient);
	return this;
    }

    @Override
    public String toString()
    {
	String grid = "";
	for (String row : rows)
	{
	    grid += grid.isEmpty() ? "" : " /";
	    for (char key : row.toCharArray())
		grid += " " + ingredients.get(key);
	}
	return result + ":" + grid;
    }
}
