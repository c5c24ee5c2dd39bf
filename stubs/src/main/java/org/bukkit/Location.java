// Stand-in for the Bukkit API: a position in the world.
package org.bukkit;

public class Location
{

    double x, y, z;

    public Location(double x, double y, double z)
    {
	this.x = x;
	this.y = y;
	this.z = z;
    }

    public Location add(double x, double y, double z)
    {
	this.x += x;
	this.y += y;
	this.z += z;
	return this;
    }

    public double getY()
    {
	return y;
    }
}
