// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	public boolean op;
	public Player killer;

	public Player(String name){
		super(EntityType.PLAYER);
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean isOp(){
		return op;
	}

	public boolean hasPermission(String permission){
		// Ignores the permission name and answers op; Bukkit checks each permission.
		return op;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public Player getKiller(){
		return killer;
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public String toString(){
		return name + " carries " + inventory;
	}

}
