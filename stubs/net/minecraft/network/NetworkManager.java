// Stand-in for Minecraft 1.12.2's NetworkManager: a connection, here only a type.
package net.minecraft.network;

public class NetworkManager {}
