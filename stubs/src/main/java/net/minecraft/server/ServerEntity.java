// Stand-in for the server's entity: at most one passenger and one vehicle, kept on both sides.
package net.minecraft.server;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class ServerEntity implements Entity
{
	private final EntityType type;
	private final String name;
	private ServerEntity passenger;
	private ServerEntity vehicle;

	public ServerEntity(EntityType type, String name)
	{
		this.type = type;
		this.name = name;
	}

	public EntityType getType()
	{
		return type;
	}

	public Entity getPassenger()
	{
		return passenger;
	}

	public boolean setPassenger(Entity passenger)
	{
		passenger.leaveVehicle();
		eject();
		this.passenger = (ServerEntity) passenger;
		this.passenger.vehicle = this;
		return true;
	}

	public boolean eject()
	{
		if(passenger == null)
		{
			return false;
		}
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	public Entity getVehicle()
	{
		return vehicle;
	}

	public boolean leaveVehicle()
	{
		return vehicle != null && vehicle.eject();
	}

	@Override
	public String toString()
	{
		return name;
	}
}
