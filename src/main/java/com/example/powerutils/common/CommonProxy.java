/*
 * Opens the server half of the converter's GUI. For GUI id 1, getServerGuiElement looks up the
 * tile entity at x, y, z and pairs a PowerConverterTile with the player's inventory in a
 * PowerConverterContainer. Any other id or tile gives null.
 */
package com.example.powerutils.common;

import com.example.powerutils.common.container.PowerConverterContainer;
import com.example.powerutils.common.tile.PowerConverterTile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class CommonProxy implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID == 1) {
            TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
            if (tile instanceof PowerConverterTile) {
                return new PowerConverterContainer(player.field_71071_by, (PowerConverterTile) tile);
            }
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Always null in this class; the tests get their screen from PowerUtils.proxy, which is a
        // ClientProxy.
        return null;
    }
}
