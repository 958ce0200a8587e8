// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short damage){
		// Ignores amount and damage, which Bukkit's ItemStack keeps.
		this.type = type;
		meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public Material getType(){
		return type;
	}

	public ItemMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	public String toString(){
		return type + "" + meta;
	}

}
