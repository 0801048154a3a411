// Stand-in for Forge 1.12.2's NetworkRegistry: the mods' GUI handlers and channels, and the server the client is connected to.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {
    public static NetworkRegistry INSTANCE = new NetworkRegistry();
    public final Map<Object, IGuiHandler> guiHandlers = new LinkedHashMap<>();
    public final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();
    /** Host side: the connection of the server player that joined last. */
    public NetHandlerPlayServer serverConnection;

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }
}
