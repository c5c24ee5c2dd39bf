// Stand-in for the Minecraft 1.7.2 server: the open-window packet.
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutOpenWindow
{

    private final String fields;

    public PacketPlayOutOpenWindow(int window, int type, String title, int slots, boolean useTitle)
    {
	// Keeps the arguments only as printable text.
	fields = window + ", " + type + ", \"" + title + "\", " + slots + ", " + useTitle;
    }

    @Override
    public String toString()
    {
	return "PacketPlayOutOpenWindow(" + fields + ")";
    }
}
