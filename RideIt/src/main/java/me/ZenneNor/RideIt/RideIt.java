/*
 * Enables the plug-in by registering one PlayerListener with its server.
 */
package me.ZenneNor.RideIt;

import org.bukkit.plugin.java.JavaPlugin;

public class RideIt extends JavaPlugin {
	
	@Override
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
	}
}
