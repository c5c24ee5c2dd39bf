// Stand-in for the Bukkit API: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class YamlConfiguration extends FileConfiguration
{

    public static YamlConfiguration loadConfiguration(File file)
    {
	YamlConfiguration config = new YamlConfiguration();
	try
	{
	    // A malformed file throws here; Bukkit logs it instead.
	    Map<String, Object> root = yaml()
		    .load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	    if (root != null)
		config.root = root;
	}
	catch (IOException e)
	{
	}
	return config;
    }
}
