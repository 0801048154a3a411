// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: a server player's connection, keeping what is sent to the player.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;
    public final List<Packet<?>> sent = new ArrayList<>();

    public NetHandlerPlayServer(EntityPlayerMP player) {
        field_147369_b = player;
        NetworkRegistry.INSTANCE.serverConnection = this;
    }

    public void func_147359_a(Packet<?> packet) { sent.add(packet); }
}
