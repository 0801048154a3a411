/*
 * Carries a request from client to server to set the convert mode of the converter at a block
 * position. toBytes writes x, y, z and the mode as four ints, and fromBytes reads them back in
 * that order, so the two must change together. Handler takes the sending player from the
 * server-side context. It then passes the tile lookup and the changeMode call as a lambda to the
 * world's func_152344_a.
 */
package com.example.powerutils.network;

import com.example.powerutils.common.tile.PowerConverterTile;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ChangeModePacket implements IMessage {
    private BlockPos pos;
    private int mode;

    /**
     * Needed so the message can be created empty before fromBytes fills it.
     */
    public ChangeModePacket() {}

    public ChangeModePacket(BlockPos pos, int mode) {
        this.pos = pos;
        this.mode = mode;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(pos.func_177958_n());
        buf.writeInt(pos.func_177956_o());
        buf.writeInt(pos.func_177952_p());
        buf.writeInt(mode);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        mode = buf.readInt();
    }

    public static class Handler implements IMessageHandler<ChangeModePacket, IMessage> {
        @Override
        public IMessage onMessage(ChangeModePacket message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            WorldServer world = player.func_71121_q();
            world.func_152344_a(() -> {
                TileEntity tile = world.func_175625_s(message.pos);
                // Any other tile, or none at that position, leaves the message without effect.
                if (tile instanceof PowerConverterTile) {
                    ((PowerConverterTile) tile).changeMode(player, message.mode);
                }
            });
            return null;
        }
    }
}
