// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server extends PluginManager {

	public final World world = new World();
	public final List<Player> online = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;
	private long ticks;

	public Server(File plugins) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager(){
		return this;
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate BukkitScheduler.
	 */
	public Server getScheduler(){
		return this;
	}

	public OfflinePlayer getOfflinePlayer(String name){
		// Gives an OfflinePlayer that knows only the given name; Bukkit's also carries a UUID and
		// more.
		return () -> name;
	}

	/**
	 * Returns nothing, while Bukkit's returns the task id, or -1 when scheduling fails.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		long[] next = {ticks + delay};
		tasks.add(() -> {
			if (ticks >= next[0]){
				next[0] += period;
				task.run();
			}
		});
	}

	public synchronized void tick(){
		ticks++;
		tasks.forEach(Runnable::run);
	}

	private Player player(String name){
		return players.computeIfAbsent(name, Player::new);
	}

	private <T extends Event> T call(T event, Entity entity, String message) throws Exception {
		event.entity = entity;
		event.message = message;
		callEvent(event);
		if (!event.message.isEmpty()){
			System.out.println(event.message);
		}
		return event;
	}

	public synchronized void console(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("world")){
			online.forEach(System.out::println);
			world.entities.forEach(System.out::println);
			return;
		}
		Player p = player(words[0]);
		switch (words[1]){
		case "join":
			online.add(p);
			call(new PlayerJoinEvent(), p, p.getName() + " joined the game");
			break;
		case "quit":
			online.remove(p);
			call(new PlayerQuitEvent(), p, p.getName() + " left the game");
			break;
		case "op":
			p.op = true;
			break;
		case "drop":
			Item item = world.dropItemNaturally(p.getLocation(), new ItemStack(Material.valueOf(words[2]), 1, (short) 0));
			if (call(new PlayerDropItemEvent(), item, "").cancelled){
				item.remove();
				p.getInventory().addItem(item.getItemStack());
			}
			break;
		case "hunger":
			boolean cancelled = call(new FoodLevelChangeEvent(), p, "").cancelled;
			System.out.println(p.getName() + "'s food level " + (cancelled ? "stays" : "drops"));
			break;
		case "shoot":
			Arrow arrow = new Arrow();
			world.entities.add(arrow);
			call(new ProjectileHitEvent(), arrow, "");
			break;
		case "die":
			p.killer = words.length > 2 ? player(words[2]) : null;
			PlayerDeathEvent death = new PlayerDeathEvent();
			death.drops.addAll(p.getInventory());
			p.getInventory().clear();
			call(death, p, p.getName() + " died");
			for (ItemStack drop : death.drops){
				world.dropItemNaturally(p.getLocation(), drop);
			}
			break;
		default:
			String label = words[1].substring(1);
			if (words[1].startsWith("/") && commands.containsKey(label)){
				plugin.onCommand(p, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				System.out.println("Unknown command");
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask(){ public void run(){
			server.tick();
		}}, 50, 50);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()){
			server.console(in.nextLine());
		}
		timer.cancel();
	}

}
