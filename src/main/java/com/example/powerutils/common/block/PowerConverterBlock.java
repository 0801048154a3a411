/*
 * Power converter block: it stores a converter tile entity, opens the converter GUI on a right
 * click that is not sneaking, and drops the tile's inventory when broken. Static event handlers
 * register the block, its tile entity and its item form. A static method called in post-init adds
 * recipes for the IC and TE storage modules and for the converter itself. The converter recipe
 * needs both module types as ingredients, and the TE module only gets a recipe when Thermal
 * Expansion is loaded and that recipe is not disabled in the config.
 */
package com.example.powerutils.common.block;

import com.example.powerutils.common.PowerUtils;
import com.example.powerutils.common.tile.PowerConverterTile;
import com.example.powerutils.config.ModConfig;

import ic2.api.item.IC2Items;
import ic2.api.recipe.Recipes;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class PowerConverterBlock extends BlockContainer {

    public PowerConverterBlock() {
        super(Material.field_151573_f);
        setRegistryName(PowerUtils.MODID, "power_converter");
        func_149663_c("powerutils.power_converter");
        func_149711_c(3.0f);
        // The tab is set here and again by the main class after construction.
        func_149647_a(PowerUtils.creativeTab);
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        // Overrides BlockContainer's default render type so the block's JSON model is drawn.
        return EnumBlockRenderType.MODEL;
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().register(PowerUtils.powerConverterBlock);
        // The tile entity is registered under the same "power_converter" ID as the block.
        GameRegistry.registerTileEntity(PowerConverterTile.class,
            new ResourceLocation(PowerUtils.MODID, "power_converter"));
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // The item form takes the block's registry name, which is the name the client model
        // registration looks up.
        ItemBlock itemBlock = new ItemBlock(PowerUtils.powerConverterBlock);
        itemBlock.setRegistryName(PowerUtils.powerConverterBlock.getRegistryName());
        itemBlock.func_77655_b(PowerUtils.powerConverterBlock.func_149739_a());
        event.getRegistry().register(itemBlock);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new PowerConverterTile();
    }

    /**
     * The inventory is dropped before the superclass runs, while the tile entity can still be read
     * at this position.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof PowerConverterTile) {
            ((PowerConverterTile) tile).dropInventory();
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                EntityPlayer player, EnumHand hand, EnumFacing facing,
                                float hitX, float hitY, float hitZ) {
        // A sneaking click returns false, so the click goes on to the item in hand instead of
        // opening the GUI.
        if (!player.func_70093_af()) {
            // The client only reports that the click was handled. The server opens GUI 1, the ID
            // the client proxy answers with the converter screen.
            if (world.field_72995_K) return true;
            player.openGui(PowerUtils.instance, 1, world,
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            return true;
        }
        return false;
    }

    public void getSubItems(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Adds a single stack, and only when the tab asked for is this block's own tab.
        if (this.func_149708_J() == tab) {
            items.add(new ItemStack(this));
        }
    }

    public static void registerRecipes() {
        // The IC module (damage 0) uses IC2's advanced recipe system and is added only if all four
        // IC2 items are found.
        if (!ModConfig.disableICModuleRecipe) {
            ItemStack wire = IC2Items.getItem("cable", "type:copper,insulated");
            ItemStack transformer = IC2Items.getItem("upgrade", "transformer");
            ItemStack circuit = IC2Items.getItem("crafting", "circuit");
            ItemStack batbox = IC2Items.getItem("te", "batbox");
            if (wire != null && transformer != null && circuit != null && batbox != null) {
                Recipes.advRecipes.addRecipe(
                    new ItemStack(PowerUtils.storageModuleItem, 1, 0),
                    "ABA", "CDC", "ABA",
                    'A', wire, 'B', transformer, 'C', circuit, 'D', batbox);
            }
        }

        if (!ModConfig.disableTEModuleRecipe && Loader.isModLoaded("thermalexpansion")) {
            ItemStack teBattery = new ItemStack(
                Item.func_111206_d("thermalexpansion:cell"));
            // If the Thermal Expansion cell item cannot be found, the stack is empty and the TE
            // module (damage 1) recipe is skipped.
            if (!teBattery.func_190926_b()) {
                // An ore-dictionary recipe, so any item listed as electrum ingot or lead gear
                // fits; it has no recipe group and is registered under "te_module".
                IRecipe recipe = new ShapedOreRecipe(null,
                    new ItemStack(PowerUtils.storageModuleItem, 1, 1),
                    "ABA", "BDB", "ABA",
                    'A', "ingotElectrum", 'B', "gearLead", 'D', teBattery)
                    .setRegistryName(PowerUtils.MODID, "te_module");
                ForgeRegistries.RECIPES.register(recipe);
            }
        }

        // The converter recipe does not depend on any config flag, but it calls for one IC module
        // and one TE module.
        ItemStack plate = IC2Items.getItem("crafting", "alloy");
        ItemStack circuit = IC2Items.getItem("crafting", "advanced_circuit");
        ItemStack machine = IC2Items.getItem("resource", "machine");
        if (plate != null && circuit != null && machine != null) {
            Recipes.advRecipes.addRecipe(new ItemStack(PowerUtils.powerConverterBlock),
                "ABA", "CDE", "ABA",
                'A', plate, 'B', circuit,
                'C', new ItemStack(PowerUtils.storageModuleItem, 1, 0),
                'D', machine,
                'E', new ItemStack(PowerUtils.storageModuleItem, 1, 1));
        }
    }
}
