/*
 * Drives the plugin through Main.run, which enables it, plays the given console lines as Steve or
 * as the console, and then disables it; each test matches the printed text. Runs within one test
 * share a temporary folder, so a chests.yml written by one run is there for the next. The endsWith
 * checks also prove that nothing else was printed after the expected lines.
 */
package net.lorverex.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.Main;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plugin as the stand-in server does, types console lines and reads what it prints. */
public class InventoriesTest
{

    /**
     * What Main prints when onCommand returns false; Steve's copies carry a "to Steve: " prefix.
     */
    private static final String USAGE = "/port [anvil|chest|crafting|enchanting|furnace]\n";
    /**
     * Last line of every run, because onDisable follows Main's loop; five is the number of recipes
     * onEnable adds.
     */
    private static final String END = "recipes cleared: 5\n";
    /**
     * Block 0 255 0 comes from the fixed location (0.5, 64, 0.5), raised by 255 - 64 and floored;
     * setType prints its line before the furnace window opens.
     */
    private static final String WINDOWS = "packet to Steve: PacketPlayOutOpenWindow(20001, 8, \"Anvil\", 0, true)\n"
	    + "Steve opens Portable Chest (54 slots)\nSteve opens Crafting (10 slots)\nSteve opens Enchant (1 slots)\n"
	    + "block 0 255 0 is now FURNACE\nSteve opens Furnace (3 slots)\n" + END;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String... lines) throws Exception
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	// Input that runs out ends the loop just like "stop", so onDisable still runs.
	Main.run(folder.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))),
		new PrintStream(bytes, true, "UTF-8"));
	return bytes.toString("UTF-8");
    }

    private String chests() throws Exception
    {
	return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Inventories/chests.yml").toPath()));
    }

    @Test
    public void enableAddsFiveRecipesAndAnEmptyChestFileAndStopClearsTheRecipes() throws Exception
    {
	String out = run("stop", "/port");
	assertEquals("", chests());
	// The \1 back-reference requires the centre ingredient to equal the result's material, as in
	// ANVIL surrounded by leather and cobblestone for the anvil.
	Matcher recipe = Pattern.compile("recipe added: 1 (\\w+) \"Portable [\\w ]+\" \\[Right click to open!\\]: "
		+ "COBBLESTONE LEATHER COBBLESTONE / LEATHER \\1 LEATHER / COBBLESTONE LEATHER COBBLESTONE\n").matcher(out);
	int recipes = 0;
	while (recipe.find())
	    recipes++;
	assertEquals(5, recipes);
	// The last recipe line is followed directly by END, so the "/port" after "stop" never ran.
	assertTrue(out.endsWith("COBBLESTONE\n" + END));
    }

    @Test
    public void portAloneListsTheSubcommands() throws Exception
    {
	String out = run("/port");
	for (String sub : new String[] { "anvil", "chest", "crafting", "enchanting", "furnace" })
	    assertTrue(out.contains("to Steve: \u00a77<\u00a7fPortable Inventories\u00a77> /port " + sub + " <"));
    }

    @Test
    public void consoleUnknownSubcommandAndMissingPermissionGetTheUsageAndOpenNothing() throws Exception
    {
	// The console line gets the bare usage because the console is not a player; the unknown
	// subcommand and the five denied ones give Steve six copies.
	String out = run("port chest", "/port nothing", "deop", "/port anvil", "/port chest", "/port crafting",
		"/port enchanting", "/port furnace");
	String steve = "";
	for (int i = 0; i < 6; i++)
	    steve += "to Steve: " + USAGE;
	assertTrue(out.endsWith("COBBLESTONE\n" + USAGE + steve + END));
    }

    @Test
    public void subcommandsOpenTheirWindows() throws Exception
    {
	assertTrue(run("/port anvil", "/port chest", "/port crafting", "/port enchanting", "/port furnace")
		.endsWith(WINDOWS));
    }

    @Test
    public void portableItemsOpenTheirWindowsAndAreNotUsed() throws Exception
    {
	// No "uses ... normally" line appears, because every portable name cancels the event.
	assertTrue(run("use ANVIL Portable Anvil", "use CHEST Portable Chest", "use WORKBENCH Portable Workbench",
		"use ENCHANTMENT_TABLE Portable Enchanting Table", "use FURNACE Portable Furnace").endsWith(WINDOWS));
    }

    @Test
    public void itemsWithoutNameOrPermissionAreUsedNormally() throws Exception
    {
	// The nameless item returns early; without permission the handler returns before cancelling
	// the event.
	assertTrue(run("use CHEST", "deop", "use CHEST Portable Chest")
		.endsWith("Steve uses 1 CHEST normally\nSteve uses 1 CHEST \"Portable Chest\" normally\n" + END));
    }

    @Test
    public void closingOrQuittingWithTheFurnaceGivesItsItemsBack() throws Exception
    {
	for (String leave : new String[] { "close", "quit" })
	{
	    // put fills the open 3-slot furnace; quit hands the items back without any close event.
	    String out = run("/port furnace", "put COBBLESTONE 3", "put LEATHER 2", leave, "inv");
	    assertTrue(out.contains("block 0 255 0 is now AIR\n"));
	    assertTrue(out.endsWith("Steve's inventory (36 slots): 3 COBBLESTONE, 2 LEATHER\n" + END));
	}
    }

    @Test
    public void closingThePortableChestSavesItAlsoForARestart() throws Exception
    {
	// The title matches, but the holder is null rather than Steve, so the close saves nothing.
	run("/port crafting", "close", "open Portable Chest", "put ANVIL 1", "close");
	assertEquals("", chests());
	String saved = "Steve opens Portable Chest (54 slots): 5 COBBLESTONE, 1 LEATHER\n" + END;
	assertTrue(run("/port chest", "put COBBLESTONE 5", "put LEATHER 1", "close", "/port chest").endsWith(saved));
	assertTrue(chests().startsWith("invs:\n  Steve: !items\n"));
	// A fresh server and plugin still open the chest with the saved items.
	assertTrue(run("/port chest").endsWith(saved));
    }
}
