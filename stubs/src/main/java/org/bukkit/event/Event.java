// Stand-in for Bukkit's Event.
package org.bukkit.event;

import org.bukkit.entity.*;

public class Event {

	public Entity entity;
	public String message;
	public boolean cancelled;

	public Player getPlayer(){
		return (Player) entity;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}

}
