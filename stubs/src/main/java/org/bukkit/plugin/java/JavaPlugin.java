// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private File configFile;
	private FileConfiguration config;

	public void init(File dataFolder){
		configFile = new File(dataFolder, "config.yml");
		reloadConfig();
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		configFile.getParentFile().mkdirs();
		try {
			Files.write(configFile.toPath(), config.saveToString().getBytes("UTF-8"));
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig(){
		config = new FileConfiguration();
		// Defaults are merged into the values, so saveConfig writes them; Bukkit keeps defaults
		// apart and saves them only after copyDefaults(true).
		config.load(getClass().getResourceAsStream("/config.yml"));
		try {
			config.load(new FileInputStream(configFile));
		} catch (FileNotFoundException e){
			// not saved yet
		}
	}

}
