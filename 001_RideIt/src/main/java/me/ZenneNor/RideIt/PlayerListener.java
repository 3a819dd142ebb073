/*
 * Handles right-clicks on entities to build and break passenger stacks. A saddle seats the player
 * on top of the clicked entity's stack, or, when sneaking, seats that stack on top of the player's
 * own. A blaze rod picks one stack on the first click and places it on a second stack on the next
 * click, or detaches the clicked entity when sneaking. Otherwise, clicking an allowed entity makes
 * the player drop passengers and leave any vehicle. getup and getdown walk to a stack's ends, and
 * isInStack is checked before seating, with a permission node gating each action.
 */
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

public class PlayerListener
implements Listener {
    /**
     * Bottom of the first blaze-rod pick, kept between events until the second click clears it; it
     * is one field, not one per player.
     */
    public Entity select1;
    public Entity select2;

    @EventHandler
    public void PlayerInteract(PlayerInteractEntityEvent event) {
        if (event.isCancelled()) {
            return;
        }
        Player player = event.getPlayer();
        Entity eplayer = event.getPlayer();
        Entity entity = event.getRightClicked();
        if (entity instanceof EntityLiving) {
            System.out.println("true");
        }
        // Walking up from the clicked stack's bottom and finding the player means they already
        // belong to it, so nothing is seated.
        if (player.getItemInHand().getType() == Material.SADDLE && !this.isInStack(this.getdown(entity), player) && this.checkentity(entity)) {
            if (player.isSneaking() && player.hasPermission("rideit.rideme")) {
                entity = this.getdown(entity);
                // The clicked stack's bottom goes onto the top of whatever the player already
                // carries.
                eplayer = this.getup(eplayer);
                eplayer.setPassenger(entity);
            } else if (player.hasPermission("rideit.ride")) {
                // The player leaves any current vehicle before mounting the top of the clicked
                // stack.
                player.leaveVehicle();
                entity = this.getup(entity);
                entity.setPassenger(player);
            }
        } else if (player.getItemInHand().getType() == Material.BLAZE_ROD && this.checkentity(entity) && player.hasPermission("rideit.wand")) {
            if (player.isSneaking()) {
                entity.eject();
                entity.leaveVehicle();
            } else if (this.select1 == null) {
                this.select1 = this.getdown(entity);
                player.sendMessage(ChatColor.GREEN + "Selected: " + entity.getType().name());
            } else {
                // Taking the top means the first stack lands above every entity already on the
                // second.
                this.select2 = this.getup(entity);
                // A stack is not put on itself: that would seat its top on its own bottom.
                if (!this.isInStack(this.getdown(this.select2), this.select1)) {
                    this.select2.setPassenger(this.select1);
                }
                this.select1 = null;
                this.select2 = null;
            }
        } else if (entity != null && this.checkentity(entity)) {
            player.eject();
            player.leaveVehicle();
        }
    }

    // Returns false for entity types that must not be ridden or stacked.
    public boolean checkentity(Entity entity) {
        boolean returnvalue = true;
        EntityType[] bannedTypes = new EntityType[]{EntityType.ENDER_DRAGON, EntityType.PIG, EntityType.MINECART};
        for (int i = 0; i < bannedTypes.length; ++i) {
            if (bannedTypes[i] != entity.getType()) continue;
            returnvalue = false;
            break;
        }
        return returnvalue;
    }

    // Checks whether select is somewhere in the passenger stack starting at e.
    public boolean isInStack(Entity e, Entity select) {
        boolean returnvalue = false;
        while (e != null) {
            if (e == select) {
                returnvalue = true;
                break;
            }
            // Only passenger links are followed, so for A carrying B carrying C, isInStack(A, C)
            // is true but isInStack(B, A) is false.
            e = e.getPassenger();
        }
        return returnvalue;
    }

    // Returns the topmost passenger of the stack.
    public Entity getup(Entity e) {
        boolean searching = true;
        while (searching) {
            if (e.getPassenger() != null) {
                e = e.getPassenger();
                continue;
            }
            searching = false;
        }
        return e;
    }

    // Returns the bottom vehicle of the stack.
    public Entity getdown(Entity e) {
        boolean searching = true;
        while (searching) {
            if (e.getVehicle() != null) {
                e = e.getVehicle();
                continue;
            }
            searching = false;
        }
        return e;
    }
}
