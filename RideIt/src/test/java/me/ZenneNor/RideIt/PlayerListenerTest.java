/*
 * Checks the plug-in's right-click handling on the test server. Each test starts from two stacks,
 * alice riding a zombie and a sheep riding a cow, fires clicks with a chosen held item and sneak
 * state, then checks vehicle and passenger links and printed messages. The saddle, the blaze rod
 * and other items each expect a different job, sneaking changes that job, and missing permissions,
 * banned entity types and cancellation narrow or block it.
 */
package me.ZenneNor.RideIt;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import net.minecraft.server.ServerEntity;
import net.minecraft.server.ServerPlayer;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class PlayerListenerTest
{
	/**
	 * Catches printed output, where the test player's sendMessage lands, for the message checks.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ServerPlayer alice = new ServerPlayer("alice");
	private final ServerEntity cow = new ServerEntity(EntityType.COW, "cow");
	private final ServerEntity sheep = new ServerEntity(EntityType.SHEEP, "sheep");
	private final ServerEntity zombie = new ServerEntity(EntityType.ZOMBIE, "zombie");
	private Server server;

	@Before
	public void start() throws Exception
	{
		// A new server and plug-in for every test, so no earlier test's listener sees these
		// clicks.
		server = JavaPlugin.load().getServer();
		System.setOut(new PrintStream(out));
		alice.permissions.addAll(Arrays.asList("rideit.ride", "rideit.rideme", "rideit.wand"));
		zombie.setPassenger(alice);
		cow.setPassenger(sheep);
	}

	/**
	 * Builds the event without firing it, so a caller can cancel it first.
	 */
	private PlayerInteractEntityEvent click(Material item, boolean sneaking, Entity target)
	{
		alice.itemInHand = new ItemStack(item);
		alice.sneaking = sneaking;
		return new PlayerInteractEntityEvent(alice, target);
	}

	private void fire(Material item, boolean sneaking, Entity target) throws Exception
	{
		server.getPluginManager().callEvent(click(item, sneaking, target));
	}

	@Test
	public void saddleRidesTopOfStack() throws Exception
	{
		fire(Material.SADDLE, false, cow);
		assertSame(sheep, alice.getVehicle());
		assertNull(zombie.getPassenger());
	}

	@Test
	public void sneakingSaddleCarriesStack() throws Exception
	{
		ServerEntity calf = new ServerEntity(EntityType.COW, "calf");
		alice.setPassenger(calf);
		fire(Material.SADDLE, true, sheep);
		// Sneaking carries the clicked stack onto alice's top, giving, bottom up, zombie < alice <
		// calf < cow < sheep.
		assertSame(calf, cow.getVehicle());
		assertSame(sheep, cow.getPassenger());
		assertSame(zombie, alice.getVehicle());
	}

	@Test
	public void wandStacksSelectedStackUnlessSame() throws Exception
	{
		// The first wand click selects; the second hits the same cow-and-sheep stack and is
		// refused, yet the selection survives for the zombie click.
		fire(Material.BLAZE_ROD, false, sheep);
		fire(Material.BLAZE_ROD, false, cow);
		assertEquals("alice: \u00a7aSelected: SHEEP\nalice: \u00a7cCannot put the same stack on itself!\n", out.toString());
		assertSame(cow, sheep.getVehicle());
		assertNull(cow.getVehicle());
		fire(Material.BLAZE_ROD, false, zombie);
		// The whole stack moves from its bottom cow, though sheep was the entity selected.
		assertSame(cow, alice.getPassenger());
	}

	@Test
	public void sneakingWandUnstacks() throws Exception
	{
		// Gives cow < sheep < zombie < alice, so sheep is taken out of the middle.
		sheep.setPassenger(zombie);
		fire(Material.BLAZE_ROD, true, sheep);
		assertNull(sheep.getVehicle());
		assertNull(sheep.getPassenger());
	}

	@Test
	public void otherItemGetsOff() throws Exception
	{
		alice.setPassenger(sheep);
		fire(Material.AIR, false, cow);
		assertNull(alice.getVehicle());
		assertNull(alice.getPassenger());
	}

	@Test
	public void bannedTypesAreLeftAlone() throws Exception
	{
		for(EntityType type : Arrays.asList(EntityType.PIG, EntityType.ENDER_DRAGON, EntityType.MINECART))
		{
			ServerEntity banned = new ServerEntity(type, "banned");
			// Reusing cow moves it off the previous round's entity, so each type gets its own
			// banned < cow < sheep stack.
			banned.setPassenger(cow);
			for(Material item : Material.values())
			{
				fire(item, false, banned);
				fire(item, true, banned);
			}
			assertSame(banned, cow.getVehicle());
			assertSame(zombie, alice.getVehicle());
		}
		assertEquals("", out.toString());
	}

	@Test
	public void missingPermissionsNarrowTheJobs() throws Exception
	{
		alice.permissions.clear();
		// Without permissions the saddle does nothing either way, yet the wand still makes alice
		// get off.
		fire(Material.SADDLE, false, cow);
		fire(Material.SADDLE, true, cow);
		assertSame(zombie, alice.getVehicle());
		fire(Material.BLAZE_ROD, false, cow);
		assertNull(alice.getVehicle());
		alice.permissions.add("rideit.ride");
		// With only rideit.ride, sneaking just rides the top, as a plain saddle does.
		fire(Material.SADDLE, true, cow);
		assertSame(sheep, alice.getVehicle());
	}

	@Test
	public void cancelledClickChangesNothing() throws Exception
	{
		PlayerInteractEntityEvent event = click(Material.SADDLE, false, cow);
		event.setCancelled(true);
		server.getPluginManager().callEvent(event);
		assertSame(zombie, alice.getVehicle());
	}

	@Test
	public void saddleOnOwnStackGetsOff() throws Exception
	{
		fire(Material.SADDLE, false, zombie);
		assertNull(alice.getVehicle());
	}
}
