// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType
{
	PLAYER, COW, SHEEP, ZOMBIE, PIG, ENDER_DRAGON, MINECART
}
