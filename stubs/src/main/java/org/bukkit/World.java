// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {

	public final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities(){
		return new ArrayList<>(entities);
	}

	/**
	 * Ignores the location; Bukkit spawns the item near it with a random offset.
	 */
	public Item dropItemNaturally(Location location, ItemStack stack){
		Item item = new Item(stack);
		entities.add(item);
		return item;
	}

}
