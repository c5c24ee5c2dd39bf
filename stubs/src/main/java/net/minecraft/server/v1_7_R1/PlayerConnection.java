// Stand-in for the Minecraft 1.7.2 server: a player's connection; shows each packet.
package net.minecraft.server.v1_7_R1;

import org.bukkit.Bukkit;

public class PlayerConnection
{

    private final String playerName;

    public PlayerConnection(String playerName)
    {
	this.playerName = playerName;
    }

    public void sendPacket(PacketPlayOutOpenWindow packet)
    {
	Bukkit.getServer().print("packet to " + playerName + ": " + packet);
    }
}
