// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Player extends Entity
{
	ItemStack getItemInHand();

	boolean isSneaking();

	boolean hasPermission(String name);

	void sendMessage(String message);
}
