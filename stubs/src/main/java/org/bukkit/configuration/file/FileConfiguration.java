// Stand-in for the Bukkit API: values under dotted paths, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.TypeDescription;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class FileConfiguration
{

    Map<String, Object> root = new LinkedHashMap<String, Object>();

    public Object get(String path)
    {
	Object value = root;
	for (String key : path.split("\\."))
	    value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
	return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value)
    {
	String[] keys = path.split("\\.");
	Map<String, Object> section = root;
	for (int i = 0; i < keys.length - 1; i++)
	{
	    if (!(section.get(keys[i]) instanceof Map))
		section.put(keys[i], new LinkedHashMap<String, Object>());
	    section = (Map<String, Object>) section.get(keys[i]);
	}
	// Null is stored here; Bukkit removes the key when it is set to null.
	section.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException
    {
	// No parent folders are made here; Bukkit creates them before writing.
	Files.write(file.toPath(), yaml().dump(root).getBytes(StandardCharsets.UTF_8));
    }

    /** Local tags bring an ItemStack[] back as one, not as a list of maps. */
    static Yaml yaml()
    {
	// Bukkit writes item stacks as maps keyed "==", not with these local tags.
	Tag items = new Tag("!items"), item = new Tag("!item");
	DumperOptions dumperOptions = new DumperOptions();
	Representer representer = new Representer(dumperOptions)
	{
	    {
		representers.put(ItemStack[].class, data -> representSequence(items,
			Arrays.asList((Object[]) data), DumperOptions.FlowStyle.BLOCK));
	    }
	};
	representer.getPropertyUtils().setBeanAccess(BeanAccess.FIELD);
	representer.addClassTag(ItemStack.class, item);
	LoaderOptions loaderOptions = new LoaderOptions();
	Constructor constructor = new Constructor(loaderOptions);
	constructor.getPropertyUtils().setBeanAccess(BeanAccess.FIELD);
	constructor.addTypeDescription(new TypeDescription(ItemStack[].class, items));
	constructor.addTypeDescription(new TypeDescription(ItemStack.class, item));
	return new Yaml(constructor, representer, dumperOptions, loaderOptions);
    }
}
