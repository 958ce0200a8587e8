/*
 * Drives the AFK plugin through the stub Server's text console and checks what it prints. Before
 * each test, standard output goes into a buffer, a new Server enables the plugin over a temporary
 * plugins folder, and Steve, made an operator, and Alex join. run sends console lines, then hands
 * back and clears the buffer, so each assertion sees only the output of its own lines. switchOff
 * edits the saved config.yml and then sends /afkr as Steve so the plugin reloads it.
 */
package me.Zalratix.AFK;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class MainTest {

	/**
	 * What Steve sees for a tagged plugin message: Player.sendMessage puts "[Steve] " before the
	 * text.
	 */
	private static final String TAG = "[Steve] §c[§eAll-For-Kits§c]§b ";
	/**
	 * What "world" prints for the two online players with empty inventories when no entity lies
	 * about.
	 */
	private static final String PLAYERS = "Steve carries []\nAlex carries []\n";
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Path config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(plugins.getRoot());
		// The server gives the plugin plugins/<name from plugin.yml> as its data folder, which
		// these tests expect to be AFK.
		config = plugins.getRoot().toPath().resolve("AFK/config.yml");
		run("Steve join", "Steve op", "Alex join");
	}

	private String run(String... lines) throws Exception {
		for (String line : lines){
			server.console(line);
		}
		String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}

	private String switchOff(String key) throws Exception {
		// Plain text replace: only an exact "key: true" changes, so a missing or already false key
		// leaves the file as it is.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace(key + ": true", key + ": false").getBytes("UTF-8"));
		return run("Steve /afkr");
	}

	@Test
	public void enableSavesTheDefaultConfig() throws Exception {
		assertEquals(new Yaml().load(Main.class.getResourceAsStream("/config.yml")).toString(), new Yaml().load(Files.newInputStream(config)).toString());
	}

	@Test
	public void joinAndLeaveMessages() throws Exception {
		assertEquals("§eBob §ajoined the game\n§eBob §cleft the game\n", run("Bob join", "Bob quit"));
	}

	@Test
	public void antiDropKeepsBlockedItemsAndRemovesOthers() throws Exception {
		assertEquals("Steve carries [DIAMOND_SWORD]\nAlex carries []\n", run("Steve drop DIAMOND_SWORD", "Steve drop DIRT", "world"));
	}

	@Test
	public void deathNamesKillerAndDropsOnlyTheSkull() throws Exception {
		assertEquals("§cAlex §7was killed by §cSteve\n" + PLAYERS + "DROPPED_ITEM SKULL_ITEM named §5Alex's Head owned by Alex\n", run("Alex drop BOW", "Alex die Steve", "world"));
	}

	@Test
	public void noHunger() throws Exception {
		assertEquals("Alex's food level stays\n", run("Alex hunger"));
	}

	@Test
	public void arrowIsRemovedWhenItHits() throws Exception {
		assertEquals(PLAYERS, run("Alex shoot", "world"));
	}

	@Test
	public void loopRemovesArrowsAfterItsTimeTellingOperators() throws Exception {
		switchOff("Remove-Arrowes-When-Hit-The-Ground");
		// 199 ticks: the arrow shot next must still be listed, and the one tick after that must
		// clear it.
		for (int tick = 1; tick < 200; tick++){
			server.tick();
		}
		assertEquals(PLAYERS + "ARROW\n", run("Alex shoot", "world"));
		server.tick();
		assertEquals(TAG + "Arrowes Removed\n" + PLAYERS, run("world"));
		// With Steve gone no operator is online, so the later removal is expected to print
		// nothing.
		run("Steve quit", "Alex shoot");
		for (int tick = 0; tick < 200; tick++){
			server.tick();
		}
		assertEquals("Alex carries []\n", run("world"));
	}

	@Test
	public void reloadAppliesTheEditedConfig() throws Exception {
		assertEquals(TAG + "Config Reloaded\nBob joined the game\n", switchOff("Join-Msg") + run("Bob join"));
	}

	@Test
	public void kitListsTheKits() throws Exception {
		assertEquals("[Steve] §6Steve, the kits: §aPvP, Archer, Tank\n", run("Steve /kit"));
	}

	@Test
	public void afkarRemovesArrows() throws Exception {
		switchOff("Remove-Arrowes-When-Hit-The-Ground");
		assertEquals(TAG + "Arrowes Removed\n" + PLAYERS, run("Alex shoot", "Steve /afkar", "world"));
	}

	@Test
	public void skullGivesTheNamedHead() throws Exception {
		assertEquals("Steve carries [SKULL_ITEM named §5Notch's Head owned by Notch]\nAlex carries []\n", run("Steve /skull Notch", "world"));
	}

	@Test
	public void refusedCommandsAndSwitchesSetFalse() throws Exception {
		switchOff("Remove-Arrowes-When-Hit-The-Ground");
		switchOff("Disable-Hunger");
		switchOff("Skull-On-Death");
		assertEquals("Alex's food level drops\n" + PLAYERS + "ARROW\n", run("Alex shoot", "Alex /afkr", "Alex /kit", "Alex /afkar", "Alex /skull Notch", "Steve /skull", "Alex die", "Alex hunger", "world"));
	}

}
