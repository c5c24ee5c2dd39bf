// Stand-in for the Bukkit API: one block per block coordinate.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{

    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public Block getBlockAt(Location l)
    {
	int x = (int) Math.floor(l.x), y = (int) Math.floor(l.y), z = (int) Math.floor(l.z);
	String key = x + " " + y + " " + z;
	if (!blocks.containsKey(key))
	    blocks.put(key, new Block(key));
	return blocks.get(key);
    }
}
