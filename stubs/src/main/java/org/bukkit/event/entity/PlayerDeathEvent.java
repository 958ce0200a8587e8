// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {

	public final List<ItemStack> drops = new ArrayList<>();

	public Player getEntity(){
		return (Player) entity;
	}

	public List<ItemStack> getDrops(){
		return drops;
	}

	public void setDeathMessage(String message){
		this.message = message;
	}

}
