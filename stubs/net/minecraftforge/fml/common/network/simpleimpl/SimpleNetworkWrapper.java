// Stand-in for Forge 1.12.2's SimpleNetworkWrapper: a channel whose messages to the server go through bytes.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Integer, Class<? extends IMessage>> messages = new LinkedHashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> serverHandlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        messages.put(discriminator, type);
        if (side == Side.SERVER) {
            try {
                serverHandlers.put(discriminator, (IMessageHandler<IMessage, ?>) handler.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Decodes and handles the message at once on this thread; Forge sends it and handles it on a
     * network thread.
     */
    public void sendToServer(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        messages.forEach((id, type) -> { if (type == message.getClass()) buf.writeByte(id); });
        if (!buf.isReadable()) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        message.toBytes(buf);
        int discriminator = buf.readByte();
        IMessageHandler<IMessage, ?> handler = serverHandlers.get(discriminator);
        if (handler == null) throw new IllegalStateException("No server handler for " + message.getClass());
        try {
            IMessage received = messages.get(discriminator).newInstance();
            received.fromBytes(buf);
            // A reply the handler returns is dropped; Forge sends it back to the sender.
            handler.onMessage(received, new MessageContext(NetworkRegistry.INSTANCE.serverConnection, Side.SERVER));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() { return name + messages.values(); }
}
