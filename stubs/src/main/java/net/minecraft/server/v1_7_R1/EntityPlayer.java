// Stand-in for the Minecraft 1.7.2 server: the server's player.
package net.minecraft.server.v1_7_R1;

public class EntityPlayer
{

    public final PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection)
    {
	this.playerConnection = playerConnection;
    }
}
