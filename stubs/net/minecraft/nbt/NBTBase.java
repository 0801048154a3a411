// Stand-in for Minecraft 1.12.2's NBTBase: a tag that a compound or list holds.
package net.minecraft.nbt;

public abstract class NBTBase {}
