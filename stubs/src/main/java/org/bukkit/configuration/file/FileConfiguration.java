// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public void load(InputStream in){
		values.putAll(new Yaml().<Map<String, Object>>load(in));
	}

	public String saveToString(){
		return new Yaml().dump(values);
	}

	public FileConfiguration options(){
		return this;
	}

	/**
	 * Ignores the flag.
	 */
	public FileConfiguration copyDefaults(boolean value){
		return this;
	}

	public String getString(String path){
		return Objects.toString(values.get(path), null);
	}

	/**
	 * A missing path throws NullPointerException here; Bukkit returns 0.
	 */
	public int getInt(String path){
		return ((Number) values.get(path)).intValue();
	}

	public List<String> getStringList(String path){
		return (List<String>) values.get(path);
	}

}
