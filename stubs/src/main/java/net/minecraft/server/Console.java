// Stand-in for the server's console: loads the plug-in, then reads lines PLAYER ITEM stand|sneak TARGET,
// fires each right-click and prints each stack from the bottom up. Players get the arguments as permissions.
package net.minecraft.server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console
{
	public static void main(String[] args) throws Exception
	{
		Server server = JavaPlugin.load().getServer();
		Map<String, ServerEntity> names = new LinkedHashMap<>();
		Scanner in = new Scanner(System.in);
		while(in.hasNext())
		{
			ServerPlayer player = (ServerPlayer) get(names, in.next(), args);
			player.itemInHand = new ItemStack(Material.valueOf(in.next()));
			player.sneaking = in.next().equals("sneak");
			server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, get(names, in.next(), args)));
			for(ServerEntity entity : names.values())
			{
				if(entity.getVehicle() == null && entity.getPassenger() != null)
				{
					String stack = entity.toString();
					for(Entity up = entity.getPassenger(); up != null; up = up.getPassenger())
					{
						stack += " < " + up;
					}
					System.out.println(stack);
				}
			}
			System.out.println("--");
		}
	}

	// A name that is an EntityType without its trailing digits makes such an entity, any other a player.
	private static ServerEntity get(Map<String, ServerEntity> names, String name, String[] permissions)
	{
		if(!names.containsKey(name))
		{
			try
			{
				names.put(name, new ServerEntity(EntityType.valueOf(name.replaceAll("[0-9]+$", "").toUpperCase()), name));
			}
			catch(IllegalArgumentException notType)
			{
				ServerPlayer player = new ServerPlayer(name);
				player.permissions.addAll(Arrays.asList(permissions));
				names.put(name, player);
			}
		}
		return names.get(name);
	}
}
