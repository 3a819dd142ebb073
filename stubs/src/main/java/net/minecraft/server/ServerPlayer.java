// Stand-in for the server's player.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ServerPlayer extends ServerEntity implements Player
{
	public ItemStack itemInHand;
	public boolean sneaking;
	public final Set<String> permissions = new HashSet<>();

	public ServerPlayer(String name)
	{
		super(EntityType.PLAYER, name);
	}

	public ItemStack getItemInHand()
	{
		return itemInHand;
	}

	public boolean isSneaking()
	{
		return sneaking;
	}

	public boolean hasPermission(String name)
	{
		return permissions.contains(name);
	}

	public void sendMessage(String message)
	{
		// Prints to standard output, unlike Bukkit, which sends it to the player.
		System.out.println(this + ": " + message);
	}
}
