// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {

	private final EntityType type;

	public Entity(EntityType type){
		this.type = type;
	}

	public EntityType getType(){
		return type;
	}

	public World getWorld(){
		return Bukkit.getServer().world;
	}

	public Location getLocation(){
		// An empty Location, where Bukkit gives the entity's position.
		return new Location();
	}

	public void remove(){
		getWorld().entities.remove(this);
	}

	public String toString(){
		return type.toString();
	}

}
