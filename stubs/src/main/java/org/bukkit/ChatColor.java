// Stand-in for the Bukkit API: a colour prints as its colour code.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
