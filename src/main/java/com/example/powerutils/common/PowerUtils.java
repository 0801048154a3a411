/*
 * Main mod class that checks that IC2 is present, loads the config and creates the creative tab,
 * block and storage module item during pre-init. In the same phase it hooks up block registration,
 * the GUI handler and networking. Recipes are added in post-init. The block and item are kept in
 * static fields that the proxy, the GUI and the block's registry handlers all read.
 */
package com.example.powerutils.common;

import com.example.powerutils.common.block.PowerConverterBlock;
import com.example.powerutils.common.item.StorageModuleItem;
import com.example.powerutils.config.ModConfig;
import com.example.powerutils.network.PacketHandler;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

@Mod(modid = PowerUtils.MODID,
     name = "PowerUtils",
     version = "1.12.2-1.0.0",
     acceptedMinecraftVersions = "[1.12.2]",
     dependencies = "required-after:ic2@[2.8.222-ex112,)")
public class PowerUtils {
    public static final String MODID = "powerutils";

    /**
     * Forge fills this with the client or server proxy by class name; it also serves as the GUI
     * handler.
     */
    @SidedProxy(clientSide = "com.example.powerutils.client.ClientProxy",
                serverSide = "com.example.powerutils.common.CommonProxy")
    public static CommonProxy proxy;

    @Mod.Instance
    public static PowerUtils instance;

    public static CreativeTabs creativeTab;
    public static PowerConverterBlock powerConverterBlock;
    public static StorageModuleItem storageModuleItem;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Stops loading with an error when IC2 is absent, since the recipes and the block depend
        // on its items.
        if (!Loader.isModLoaded("ic2")) {
            throw new RuntimeException("PowerUtils requires IndustrialCraft 2 (IC2) to be installed! Please install IC2 version 2.8.222-ex112 or higher.");
        }
        ModConfig.init(event.getSuggestedConfigurationFile());
        // The tab icon reads powerConverterBlock only when the icon is asked for, after that field
        // has been assigned below.
        creativeTab = new CreativeTabs("powerutils") {
            @Override
            public ItemStack func_78016_d() {
                return new ItemStack(powerConverterBlock);
            }
        };
        // The tab must exist first, because the block's constructor reads PowerUtils.creativeTab.
        powerConverterBlock = new PowerConverterBlock();
        storageModuleItem = new StorageModuleItem();
        powerConverterBlock.func_149647_a(creativeTab);
        storageModuleItem.func_77637_a(creativeTab);
        // Registering the class rather than an instance hooks up its static block and item
        // registry handlers.
        MinecraftForge.EVENT_BUS.register(PowerConverterBlock.class);
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, proxy);
        PacketHandler.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {}

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // Recipes come last, once IC2 and other mods have registered the items the recipes look
        // up.
        PowerConverterBlock.registerRecipes();
    }
}
