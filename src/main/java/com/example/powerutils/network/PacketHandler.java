/*
 * Holds the mod's single network channel, named PowerUtils.MODID. init must run before
 * sendToServer, because INSTANCE is null until then; it registers ChangeModePacket under
 * discriminator 0, handled on the server side.
 */
package com.example.powerutils.network;

import com.example.powerutils.common.PowerUtils;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class PacketHandler {
    private static SimpleNetworkWrapper INSTANCE;

    public static void init() {
        INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(PowerUtils.MODID);
        INSTANCE.registerMessage(ChangeModePacket.Handler.class, ChangeModePacket.class, 0, Side.SERVER);
    }

    public static void sendToServer(IMessage message) {
        INSTANCE.sendToServer(message);
    }
}
