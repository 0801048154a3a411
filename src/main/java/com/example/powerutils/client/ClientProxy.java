/*
 * Client-side proxy that tells the model loader which model to use for the converter block's item
 * form and for each of four storage module variants, and builds the converter screen when the GUI
 * handler is asked on the client. The model handler runs from the event bus through the class
 * annotation. The GUI method is reached because the main mod class registers the proxy as the GUI
 * handler, and it answers the ID 1 that the block sends when opening its screen.
 */
package com.example.powerutils.client;

import com.example.powerutils.client.gui.PowerConverterGui;
import com.example.powerutils.common.CommonProxy;
import com.example.powerutils.common.PowerUtils;
import com.example.powerutils.common.tile.PowerConverterTile;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = PowerUtils.MODID, value = Side.CLIENT)
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // The block item's model is the block's own "normal" variant, found under the block's
        // registry name.
        ModelResourceLocation blockLoc = new ModelResourceLocation(
            PowerUtils.powerConverterBlock.getRegistryName(), "normal");
        ModelLoader.setCustomModelResourceLocation(
            Item.func_150898_a(PowerUtils.powerConverterBlock), 0, blockLoc);

        // Damage values 0 to 3 each get their own inventory model, e.g. damage 2 maps to
        // "storage_module_bc".
        for (int i = 0; i < 4; i++) {
            String suffix = i == 0 ? "ic" : i == 1 ? "te" : i == 2 ? "bc" : "ue";
            ModelLoader.setCustomModelResourceLocation(
                PowerUtils.storageModuleItem, i,
                new ModelResourceLocation(
                    new ResourceLocation(PowerUtils.MODID, "storage_module_" + suffix),
                    "inventory"));
        }
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Only ID 1 is handled, and only if a converter tile entity still sits at that position.
        if (ID == 1) {
            TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
            if (tile instanceof PowerConverterTile) {
                return new PowerConverterGui(player.field_71071_by, (PowerConverterTile) tile);
            }
        }
        // Any other ID, or a missing or different tile entity, gives null, so no screen is opened.
        return null;
    }
}
