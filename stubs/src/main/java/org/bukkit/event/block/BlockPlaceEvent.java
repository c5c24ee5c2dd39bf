// Stand-in for the Bukkit API: a block placed by a player.
package org.bukkit.event.block;

public class BlockPlaceEvent
{
}
