// Stand-in for Minecraft 1.12.2's SPacketUpdateTileEntity: a tile's position and data sent to a client.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<Object> {
    private final BlockPos pos;
    private final NBTTagCompound tag;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public BlockPos func_179823_a() { return pos; }

    public NBTTagCompound func_148857_g() { return tag; }
}
