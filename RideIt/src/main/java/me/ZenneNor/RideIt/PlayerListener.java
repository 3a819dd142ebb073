package me.ZenneNor.RideIt;

import net.minecraft.server.EntityLiving;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerListener  implements Listener{
	
	public Entity select1;
	public Entity select2;
	
	
	
	
	@EventHandler
	public void PlayerInteract(PlayerInteractEntityEvent event) 
	{
		if(event.isCancelled())
		{
			return;
		}
		Player player = event.getPlayer();
		Entity eplayer = event.getPlayer();
		Entity entity = event.getRightClicked();

		if(entity instanceof EntityLiving)
		{
		  System.out.println("true");
		}

		// Both checks start from the bottom of the clicked entity's stack. isInStack is true when
		// the player already rides somewhere in that stack, so a saddle does nothing there and
		// mounting it cannot form a loop.
		if(player.getItemInHand().getType() == Material.SADDLE && !(isInStack(getdown(entity),player)) && (checkentity(entity)))
		{
			
			if(player.isSneaking() && player.hasPermission("rideit.rideme"))
			{
					// Sneaking puts the whole clicked stack on top of the player's own stack.
					// Otherwise the player leaves any vehicle and rides the top of the clicked
					// stack.
					entity = getdown(entity);
					eplayer = getup(eplayer);
					eplayer.setPassenger(entity);
			}
			else if(player.hasPermission("rideit.ride"))
			{			
					player.leaveVehicle();
					entity = getup(entity);
					entity.setPassenger(player);
			}	
		}
		else if(player.getItemInHand().getType() == Material.BLAZE_ROD && (checkentity(entity))  && player.hasPermission("rideit.wand"))
		{
			if(player.isSneaking())
			{
				entity.eject();
				entity.leaveVehicle();	
					
			}else {
				
				
				// The first wand click stores the bottom of a stack. The second click puts that
				// stored stack on top of the clicked one, and both fields are cleared only when
				// this succeeds.
				if(select1 == null)
				{
					select1 = getdown(entity);
					player.sendMessage(ChatColor.GREEN + "Selected: " + entity.getType().name());	
						
				}else {
						select2 = getup(entity);
							
						// This refuses when select1 is already inside the target stack, since that
						// would seat a stack on itself.
						if(!(isInStack(getdown(select2), select1))) 
						{
								select2.setPassenger(select1);
									
								select1 = null;
								select2 = null;
												

						}else {
									
							player.sendMessage(ChatColor.RED +"Cannot put the same stack on itself!");
								
						}
							
				}
				
				
			}
		}	
		else if(entity != null && (checkentity(entity)))
		{
			player.eject();
			player.leaveVehicle();
			
		}		
	}
	
	public boolean checkentity(Entity entity)
	{
		// Entity types that can't be used for riding or stacking.
		EntityType[] bannedentitys = {EntityType.ENDER_DRAGON, EntityType.PIG,EntityType.MINECART};
		// Types in this list give false, and the callers skip riding and stacking for them.
		for(int i=0;i<bannedentitys.length;i++){
			if(bannedentitys[i] == entity.getType()){
				return false;
			}
		}
		return true;
	}
		
	
	// Whether select is in the stack from entity upwards.
	public boolean isInStack(Entity entity,Entity select)
	{
		while(entity != null){
		  if(entity == select){
			  return true;
		   }else{
			   entity = entity.getPassenger();
		  }
		}
		return false;
	}
	
	// Topmost passenger of the stack.
	public Entity getup(Entity entity)
	{
		boolean searching = true;
		while(searching)
		{
			if(entity.getPassenger() != null){
				entity = entity.getPassenger();
			}else{
				searching = false;
			}
		}
		return entity;
	}
	
	
	
	// Bottommost vehicle of the stack.
	public Entity getdown(Entity entity)
	{
		boolean searching = true;
		while(searching)
		{
			if(entity.getVehicle() != null){
				entity = entity.getVehicle();
			}else{
				searching = false;
				}
		}
		return entity;
	}
	
}
