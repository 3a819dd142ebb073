// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface Entity
{
	EntityType getType();

	Entity getPassenger();

	boolean setPassenger(Entity passenger);

	boolean eject();

	Entity getVehicle();

	boolean leaveVehicle();
}
