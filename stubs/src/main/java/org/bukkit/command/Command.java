// Stand-in for the Bukkit API: a command of plugin.yml.
package org.bukkit.command;

public class Command
{
}
