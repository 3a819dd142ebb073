// Stand-in for the Bukkit API, with the server's loader.
package org.bukkit.plugin.java;

import java.util.Properties;

import org.bukkit.Server;

public abstract class JavaPlugin
{
	private Server server;

	public Server getServer()
	{
		return server;
	}

	public void onEnable()
	{
	}

	// Starts a new server with the class named by main: in the plugin.yml on the class path, enabled.
	public static JavaPlugin load() throws Exception
	{
		Properties yml = new Properties();
		// Flat properties here; Bukkit's loader parses YAML.
		yml.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.server = new Server();
		plugin.onEnable();
		return plugin;
	}
}
