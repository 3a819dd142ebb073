// Stand-in for the server's internal class; no Bukkit entity is one.
package net.minecraft.server;

public class EntityLiving
{
}
