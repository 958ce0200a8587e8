/*
 * A Bukkit plugin whose single class is both the plugin and its event listener: onEnable registers
 * the handlers, saves the default config and may schedule a repeating arrow sweep. Every handler
 * rereads its toggles from the shared config on each event, and only the text true, in any case,
 * turns a feature on, so /afkr changes behaviour at once. Message lines from the config get their
 * &-codes swapped for chat colours and placeholders swapped for player names before use. onCommand
 * handles four labels (afkr, kit, afkar, skull), each gated by its own permission.
 */
package me.Zalratix.AFK;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/*
	 * All classes =>
	 * 
	 * Skull on death ==> DONE
	 * 
	 * Auto remove arrowes when hit the ground ==> DONE
	 * 
	 * Remove arrowes on a loop ==> DONE
	 * 
	 * Kills custom ==> DONE
	 * 
	 * Disable hunger ==> DONE
	 * 
	 * Disable drops ==> DONE
	 * 
	 * Join message (On/Off) ==> DONE
	 * 
	 * Leave message (On/Off) ==> DONE
	 * 
	 * Death message (On/Off) ==> DONE
	 * 
	 * Kit list ==> DONE
	 */

	// FUNCTIONS :

	private ItemStack setSkin(ItemStack item, String nick){

		// The cast needs a skull item, since its meta must be a SkullMeta; setOwner takes a player
		// name, and that player's skin is drawn on the head.
		SkullMeta meta = (SkullMeta)item.getItemMeta();
		meta.setOwner(nick);
		item.setItemMeta(meta);
		return item;

	}


	// ON ENABLE:

	public void onEnable(){

		PluginManager pm = this.getServer ( ).getPluginManager ( );
		pm.registerEvents(this, this);

		// Copying defaults before saveConfig writes any keys from the bundled defaults that the
		// file on disk lacks, so the lookups below find them.
		getConfig().options().copyDefaults(true);
		saveConfig();

		// The config holds seconds and the scheduler counts ticks at 20 per second, so a value of
		// 10 gives 200 ticks, used below as both the first delay and the period.
		long T = getConfig().getInt("Arrow-Remove-Loop-Time") * 20L;

		if(getConfig().getString("Arrow-Remove-Loop").equalsIgnoreCase("true")){
			Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){ public void run(){
				// The sweep works through online players, so a world with no players is never
				// swept, and a world with three players is scanned three times per run.
				for (Player p:Bukkit.getOnlinePlayers()){
					if (p.isOp()){
						// Operators are told on every run, even when no arrow was found.
						p.sendMessage("§c[§eAll-For-Kits§c]§b Arrowes Removed");//Send Msg
					}
					World world = p.getWorld();
					List<Entity> entList = world.getEntities();
					for(Entity current : entList){
						if (current instanceof Arrow){
							current.remove();
						}
					}
				}
			}}, T,T); //The delay before the loop start, 200 = 10 seconds
		}

	}

	// JOIN MSG

	@EventHandler
	public void Join(PlayerJoinEvent e){

		// The same &-code table appears in each message handler below; supporting a new code means
		// adding it to all four copies.
		String JML = getConfig().getString("Join-Msg-Line");
		JML = JML.replaceAll("&0",""+ChatColor.BLACK);
		JML = JML.replaceAll("&1",""+ChatColor.DARK_BLUE);
		JML = JML.replaceAll("&2",""+ChatColor.DARK_GREEN);
		JML = JML.replaceAll("&3",""+ChatColor.DARK_AQUA);
		JML = JML.replaceAll("&4",""+ChatColor.DARK_RED);
		JML = JML.replaceAll("&5",""+ChatColor.DARK_PURPLE);
		JML = JML.replaceAll("&6",""+ChatColor.GOLD);
		JML = JML.replaceAll("&7",""+ChatColor.GRAY);
		JML = JML.replaceAll("&8",""+ChatColor.DARK_GRAY);
		JML = JML.replaceAll("&9",""+ChatColor.BLUE);
		JML = JML.replaceAll("&a",""+ChatColor.GREEN);
		JML = JML.replaceAll("&b",""+ChatColor.AQUA);
		JML = JML.replaceAll("&c",""+ChatColor.RED);
		JML = JML.replaceAll("&d",""+ChatColor.LIGHT_PURPLE);
		JML = JML.replaceAll("&e",""+ChatColor.YELLOW);
		JML = JML.replaceAll("&f",""+ChatColor.WHITE);
		JML = JML.replaceAll("&g",""+ChatColor.MAGIC);
		JML = JML.replaceAll("&l",""+ChatColor.BOLD);
		// <p> is swapped only after the colour codes, so the player's name is inserted as it is.
		JML = JML.replaceAll("<p>", e.getPlayer().getName());

		// When the toggle is off, the server's own join message is left in place.
		if(getConfig().getString("Join-Msg").equalsIgnoreCase("true")){

			e.setJoinMessage(JML);

		}

	}

	// LEAVE MSG

	@EventHandler
	public void Quit(PlayerQuitEvent e){

		String JML = getConfig().getString("Leave-Msg-Line");
		JML = JML.replaceAll("&0",""+ChatColor.BLACK);
		JML = JML.replaceAll("&1",""+ChatColor.DARK_BLUE);
		JML = JML.replaceAll("&2",""+ChatColor.DARK_GREEN);
		JML = JML.replaceAll("&3",""+ChatColor.DARK_AQUA);
		JML = JML.replaceAll("&4",""+ChatColor.DARK_RED);
		JML = JML.replaceAll("&5",""+ChatColor.DARK_PURPLE);
		JML = JML.replaceAll("&6",""+ChatColor.GOLD);
		JML = JML.replaceAll("&7",""+ChatColor.GRAY);
		JML = JML.replaceAll("&8",""+ChatColor.DARK_GRAY);
		JML = JML.replaceAll("&9",""+ChatColor.BLUE);
		JML = JML.replaceAll("&a",""+ChatColor.GREEN);
		JML = JML.replaceAll("&b",""+ChatColor.AQUA);
		JML = JML.replaceAll("&c",""+ChatColor.RED);
		JML = JML.replaceAll("&d",""+ChatColor.LIGHT_PURPLE);
		JML = JML.replaceAll("&e",""+ChatColor.YELLOW);
		JML = JML.replaceAll("&f",""+ChatColor.WHITE);
		JML = JML.replaceAll("&g",""+ChatColor.MAGIC);
		JML = JML.replaceAll("&l",""+ChatColor.BOLD);
		JML = JML.replaceAll("<p>", e.getPlayer().getName());

		if(getConfig().getString("Leave-Msg").equalsIgnoreCase("true")){

			e.setQuitMessage(JML);

		}

	}

	// ITEM DROP

	@EventHandler
	public void DropItems(PlayerDropItemEvent e){

		// The list holds material names such as DIAMOND_SWORD, matched against the enum name of
		// the dropped stack.
		if(getConfig().getString("Anti-Drop").equalsIgnoreCase("true")){

			List<String> blocked = getConfig().getStringList("BlockedDrops");

			// A listed material has its drop cancelled, so the item stays in the player's
			// inventory.
			if(blocked.contains(e.getItemDrop().getItemStack().getType().toString())){
				e.setCancelled(true);
			}else{
				// Any other item leaves the inventory, but its dropped entity is deleted, so the
				// item is lost.
				e.getItemDrop().remove();
			}

		}

	}

	// ON DEATH:

	@EventHandler
	public void Death (PlayerDeathEvent e) {

		String JML = getConfig().getString("Death-Msg-Line");
		JML = JML.replaceAll("&0",""+ChatColor.BLACK);
		JML = JML.replaceAll("&1",""+ChatColor.DARK_BLUE);
		JML = JML.replaceAll("&2",""+ChatColor.DARK_GREEN);
		JML = JML.replaceAll("&3",""+ChatColor.DARK_AQUA);
		JML = JML.replaceAll("&4",""+ChatColor.DARK_RED);
		JML = JML.replaceAll("&5",""+ChatColor.DARK_PURPLE);
		JML = JML.replaceAll("&6",""+ChatColor.GOLD);
		JML = JML.replaceAll("&7",""+ChatColor.GRAY);
		JML = JML.replaceAll("&8",""+ChatColor.DARK_GRAY);
		JML = JML.replaceAll("&9",""+ChatColor.BLUE);
		JML = JML.replaceAll("&a",""+ChatColor.GREEN);
		JML = JML.replaceAll("&b",""+ChatColor.AQUA);
		JML = JML.replaceAll("&c",""+ChatColor.RED);
		JML = JML.replaceAll("&d",""+ChatColor.LIGHT_PURPLE);
		JML = JML.replaceAll("&e",""+ChatColor.YELLOW);
		JML = JML.replaceAll("&f",""+ChatColor.WHITE);
		JML = JML.replaceAll("&g",""+ChatColor.MAGIC);
		JML = JML.replaceAll("&l",""+ChatColor.BOLD);


		// Only the event's drop list is cleared; the head spawned by Skull goes straight into the
		// world, so it still drops whichever handler runs first.
		if(getConfig().getString("Disable-Drops-In-Death").equalsIgnoreCase("true")){

			e.getDrops().clear();

		}

		// The default message is blanked first, so a death with no player killer shows no message
		// while this toggle is on.
		if(getConfig().getString("Death-Msg").equalsIgnoreCase("true")){

			e.setDeathMessage("");

			if(e.getEntity().getKiller() != null){

				Player died = e.getEntity();
				Player killer = died.getKiller();

				if(killer instanceof Player){

					// <k> becomes the killer and <d> the player who died; the death line has no
					// <p> placeholder.
					JML = JML.replaceAll("<k>", killer.getName());
					JML = JML.replaceAll("<d>", died.getName());

					e.setDeathMessage(JML);

				}


			}

		}

	}

	// DISABLE HUNGER:

	@EventHandler
	public void Hunger(FoodLevelChangeEvent e){

		if(getConfig().getString("Disable-Hunger").equalsIgnoreCase("true")){
			e.setCancelled(true);
		}

	}

	// ON DEATH SKULL:

	@EventHandler
	public void Skull(PlayerDeathEvent e){

		// Skull and Death both listen for PlayerDeathEvent and run independently, each checking
		// its own toggle.
		if(getConfig().getString("Skull-On-Death").equalsIgnoreCase("true")){

			if(e.getEntity() instanceof Player) {
				Player p = e.getEntity();

				// Data value 3 on SKULL_ITEM selects the player-head variant, which setSkin can
				// then give the dead player's skin.
				ItemStack Skull = setSkin(new ItemStack(Material.SKULL_ITEM,1,(short) 3), p.getName()); // Get skull with skin on 
				ItemMeta renameMeta = Skull.getItemMeta(); // Get Meta To Rename The Skull
				renameMeta.setDisplayName("§5" + p.getName() + "'s Head"); // Rename it to Player Character name
				Skull.setItemMeta(renameMeta); // Set the Renamed Meta on skull

				// dropItemNaturally adds a small random offset and motion to the dropped head.
				p.getWorld().dropItemNaturally(p.getLocation(), Skull); // Drop Skull On Player's Location

			}

		}

	}

	// REMOVE ARROWES WHEN HIT GROUND:

	@EventHandler(priority = EventPriority.NORMAL)
	public void onProjectileHit(ProjectileHitEvent event)   
	{

		// ProjectileHitEvent fires whether the arrow strikes a block or an entity, so arrows
		// vanish on either kind of hit; other projectiles are left alone.
		if(getConfig().getString("Remove-Arrowes-When-Hit-The-Ground").equalsIgnoreCase("true")){

			Entity entity = event.getEntity();
			if (entity.getType() == EntityType.ARROW)
			{
				entity.remove();
			}

		}
	}

	// COMMANDS:

	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {

		// Console and command blocks get false, which makes Bukkit show the command's usage text.
		if (!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;

		// Without the permission nothing happens and no reply is sent, but the method still
		// returns true further down.
		if (commandLabel.equalsIgnoreCase("afkr")){
			if (p.hasPermission("AFK.ReloadConfig")){

				reloadConfig();
				p.sendMessage("§c[§eAll-For-Kits§c]§b Config Reloaded");

			}
		}

		// The labels are checked one after another without else, which works because a label can
		// match only one of them.
		if(commandLabel.equalsIgnoreCase("kit")){

			if(getConfig().getString("Kits-List").equalsIgnoreCase("true")){
				if(p.hasPermission("AFK.KitsLists")){

					String JML = getConfig().getString("Kits-List-Line");
					JML = JML.replaceAll("&0",""+ChatColor.BLACK);
					JML = JML.replaceAll("&1",""+ChatColor.DARK_BLUE);
					JML = JML.replaceAll("&2",""+ChatColor.DARK_GREEN);
					JML = JML.replaceAll("&3",""+ChatColor.DARK_AQUA);
					JML = JML.replaceAll("&4",""+ChatColor.DARK_RED);
					JML = JML.replaceAll("&5",""+ChatColor.DARK_PURPLE);
					JML = JML.replaceAll("&6",""+ChatColor.GOLD);
					JML = JML.replaceAll("&7",""+ChatColor.GRAY);
					JML = JML.replaceAll("&8",""+ChatColor.DARK_GRAY);
					JML = JML.replaceAll("&9",""+ChatColor.BLUE);
					JML = JML.replaceAll("&a",""+ChatColor.GREEN);
					JML = JML.replaceAll("&b",""+ChatColor.AQUA);
					JML = JML.replaceAll("&c",""+ChatColor.RED);
					JML = JML.replaceAll("&d",""+ChatColor.LIGHT_PURPLE);
					JML = JML.replaceAll("&e",""+ChatColor.YELLOW);
					JML = JML.replaceAll("&f",""+ChatColor.WHITE);
					JML = JML.replaceAll("&g",""+ChatColor.MAGIC);
					JML = JML.replaceAll("&l",""+ChatColor.BOLD);
					JML = JML.replaceAll("<p>", p.getName());

					p.sendMessage(JML); 

				}
			}

			// kit always returns false, so Bukkit follows the kit line with the usage text, even
			// when the line was sent.
			return false;

		}

		if(commandLabel.equalsIgnoreCase("afkar")){

			if(p.hasPermission("AFK.EntitysRemove")){

				p.sendMessage("§c[§eAll-For-Kits§c]§b Arrowes Removed");
				// Unlike the timed sweep, this clears arrows only in the sender's own world.
				World world = p.getWorld();
				List<Entity> entList = world.getEntities();
				for(Entity current : entList){
					if (current instanceof Arrow){
						current.remove();
					}
				}

			}

		}

		if(commandLabel.equalsIgnoreCase("skull")){

			// Any other number of arguments ends silently with true.
			if(args.length==1){

				if(p.hasPermission("AFK.Skulls")){

					// A name that has never joined still gives an OfflinePlayer, so a head is made
					// for any name typed.
					OfflinePlayer Target = p.getServer().getOfflinePlayer( args[0] );

					ItemStack Skull = setSkin(new ItemStack(Material.SKULL_ITEM,1,(short) 3), Target.getName());
					ItemMeta renameMeta = Skull.getItemMeta();
					renameMeta.setDisplayName("§5" + Target.getName() + "'s Head");
					Skull.setItemMeta(renameMeta);
					// addItem returns the stacks it could not store; that result is ignored, so a
					// full inventory gets no head.
					p.getInventory().addItem(Skull);

				}

			}

		}

		// Reached by afkr, afkar and skull, whatever their permission or argument checks decided,
		// and by any other label sent here.
		return true;

	}

}
