// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public boolean setOwner(String owner){
		this.owner = owner;
		return true;
	}

	public String toString(){
		return super.toString() + " owned by " + owner;
	}

}
