/*
 * Tests mod loading from a fresh temporary config folder: each test calls Loader.load, then checks
 * printed output, the powerutils.cfg file, registries, the creative tab, language keys, model
 * locations or recipes. readConfig and setConfig read and rewrite that file as Java properties, so
 * a test can change a value and load again to see it applied. ThermalExpansion is a minimal mod
 * with modid thermalexpansion that only registers a thermalexpansion:cell item. Loading it
 * alongside the others turns on the TE module recipe.
 */
package com.example.powerutils.common;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.example.powerutils.client.ClientProxy;
import com.example.powerutils.common.tile.PowerConverterTile;
import com.example.powerutils.config.ModConfig;

import ic2.api.recipe.Recipes;
import ic2.core.IC2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PowerUtilsLoadTest {
    @Rule
    public TemporaryFolder config = new TemporaryFolder();

    /**
     * With no arguments, loads IC2 then PowerUtils; any arguments replace that list entirely, so a
     * test can leave IC2 out or add ThermalExpansion.
     */
    private void load(Class<?>... mods) throws Exception {
        Loader.load(Side.CLIENT, config.getRoot(), mods.length > 0 ? mods : new Class<?>[] {IC2.class, PowerUtils.class});
    }

    /**
     * Fails with FileNotFoundException until a load has written the file.
     */
    private Properties readConfig() throws Exception {
        Properties values = new Properties();
        try (Reader reader = new FileReader(new File(config.getRoot(), "powerutils.cfg"))) {
            values.load(reader);
        }
        return values;
    }

    /**
     * Reads, changes and writes back the file, so the other keys keep their values.
     */
    private void setConfig(String key, String value) throws Exception {
        Properties values = readConfig();
        values.setProperty(key, value);
        try (Writer writer = new FileWriter(new File(config.getRoot(), "powerutils.cfg"))) {
            values.store(writer, null);
        }
    }

    @Test
    public void startLoadsIc2AndPowerUtilsAndPrintsWhatRegistered() throws Exception {
        // System.out is swapped to capture what Loader.main prints and restored in finally, so
        // later tests print normally even when main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Loader.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        // The captured text is used as the failure message, so a failure shows the whole output.
        assertTrue(text, text.contains("Mods: [ic2, powerutils]"));
        assertTrue(text, text.contains("Blocks: [powerutils:power_converter]"));
        assertTrue(text, text.contains("Channels: [powerutils[class com.example.powerutils.network.ChangeModePacket]]"));
        assertTrue(PowerUtils.proxy instanceof ClientProxy);
    }

    @Test
    public void withoutIc2PreInitStopsWithTheModsMessage() {
        // Without IC2 in the list, the load must fail; startsWith allows more text after the mod's
        // message.
        RuntimeException error = assertThrows(RuntimeException.class, () -> load(PowerUtils.class));
        assertTrue(error.getMessage().startsWith("PowerUtils requires IndustrialCraft 2 (IC2) to be installed!"));
    }

    @Test
    public void configIsWrittenWithDefaultsAndItsEditedRatioIsKeptInRangeAndUsed() throws Exception {
        load();
        Properties defaults = readConfig();
        // Defaults are 8 RF per EU, with both recipe modules enabled.
        assertEquals("8", defaults.getProperty("convert_ratio.RF for 1 EU"));
        assertEquals("false", defaults.getProperty("recipes.disableICModule"));
        assertEquals("false", defaults.getProperty("recipes.disableTEModule"));
        setConfig("convert_ratio.RF for 1 EU", "4");
        load();
        assertEquals(4, ModConfig.ratioICTE);
        WorldServer world = new WorldServer();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.func_175656_a(pos, PowerUtils.powerConverterBlock.func_176223_P());
        PowerConverterTile tile = (PowerConverterTile) world.func_175625_s(pos);
        // With the ratio edited to 4, injecting 10 EU and running one tick gives 10 × 4 = 40 RF
        // stored.
        tile.injectEnergy(EnumFacing.UP, 10, 32);
        world.tick();
        assertEquals(40, tile.getRFStored());

        // Out-of-range ratios are clamped: 0 becomes 1 and 500 becomes 100.
        for (String[] kept : new String[][] {{"0", "1"}, {"500", "100"}}) {
            setConfig("convert_ratio.RF for 1 EU", kept[0]);
            load();
            assertEquals(Integer.parseInt(kept[1]), ModConfig.ratioICTE);
        }
    }

    @Test
    public void registersBlockItemsTileEntityAndCreativeTab() throws Exception {
        load();
        ResourceLocation name = new ResourceLocation("powerutils", "power_converter");
        assertSame(PowerUtils.powerConverterBlock, ForgeRegistries.BLOCKS.getValue(name));
        Item blockItem = ForgeRegistries.ITEMS.getValue(name);
        assertSame(PowerUtils.powerConverterBlock, ((ItemBlock) blockItem).func_179223_d());
        assertSame(PowerUtils.storageModuleItem, ForgeRegistries.ITEMS.getValue(new ResourceLocation("powerutils:storage_module")));
        // The tile entity class is registered under the block's own name.
        assertSame(PowerConverterTile.class, GameRegistry.TILE_ENTITIES.get(name));
        // The tab's icon stack holds the block item.
        assertSame(blockItem, PowerUtils.creativeTab.func_78016_d().func_77973_b());

        NonNullList<ItemStack> shown = NonNullList.func_191196_a();
        PowerUtils.creativeTab.func_78018_a(shown);
        List<String> keys = new ArrayList<>();
        // Each stack's translation key gets .name appended, the form the lang file uses; the four
        // storage module variants come before the converter.
        for (ItemStack stack : shown) keys.add(stack.func_77973_b().func_77667_c(stack) + ".name");
        assertEquals(asList("item.powerutils.storage_module_ic.name", "item.powerutils.storage_module_te.name",
            "item.powerutils.storage_module_bc.name", "item.powerutils.storage_module_ue.name", "tile.powerutils.power_converter.name"), keys);

        Properties lang = new Properties();
        lang.load(new InputStreamReader(getClass().getResourceAsStream("/assets/powerutils/lang/en_us.lang"), StandardCharsets.UTF_8));
        // The tab's own itemGroup key must be translated too.
        keys.add("itemGroup." + PowerUtils.creativeTab.func_78013_b());
        for (String key : keys) assertTrue(key, lang.containsKey(key));
    }

    @Test
    public void clientGetsModelLocationsThatResolve() throws Exception {
        load();
        ModelResourceLocation converter = ModelLoader.MODELS.get(Item.func_150898_a(PowerUtils.powerConverterBlock)).get(0);
        assertEquals("powerutils:power_converter#normal", converter.toString());
        // The whole blockstate file is read at once with the \A delimiter, and it must define the
        // normal variant that the model location names.
        assertTrue(new Scanner(getClass().getResourceAsStream("/assets/powerutils/blockstates/power_converter.json"))
            .useDelimiter("\\A").next().contains("\"normal\""));

        Map<Integer, ModelResourceLocation> modules = ModelLoader.MODELS.get(PowerUtils.storageModuleItem);
        List<String> names = new ArrayList<>();
        for (ModelResourceLocation model : modules.values()) {
            names.add(model.toString());
            // Each module's model location path must name a JSON file under models/item.
            assertNotNull(model.toString(), getClass().getResource("/assets/powerutils/models/item/" + model.func_110623_a() + ".json"));
        }
        assertEquals(asList("powerutils:storage_module_ic#inventory", "powerutils:storage_module_te#inventory",
            "powerutils:storage_module_bc#inventory", "powerutils:storage_module_ue#inventory"), names);
    }

    @Mod(modid = "thermalexpansion")
    public static class ThermalExpansion {
        @Mod.EventHandler
        public void preInit(FMLPreInitializationEvent event) {
            ForgeRegistries.ITEMS.register(new Item().setRegistryName("thermalexpansion", "cell"));
        }
    }

    /**
     * Lists each IC2 advanced recipe as its output plus its first three input entries, which are
     * the three shape rows; the ingredient keys after them are left out.
     */
    private List<String> ic2Recipes() {
        List<String> recipes = new ArrayList<>();
        for (Recipes.Recipe recipe : Recipes.advRecipes.recipes) recipes.add(recipe.output + " " + asList(recipe.input).subList(0, 3));
        return recipes;
    }

    @Test
    public void postInitAddsTheModuleAndConverterRecipesUnlessTurnedOff() throws Exception {
        load(IC2.class, ThermalExpansion.class, PowerUtils.class);
        // With ThermalExpansion loaded, IC2 gets the storage module and converter recipes, and
        // Forge gets te_module, which makes storage module metadata 1.
        assertEquals(asList("1xpowerutils:storage_module@0 [ABA, CDC, ABA]", "1xpowerutils:power_converter@0 [ABA, CDE, ABA]"), ic2Recipes());
        ResourceLocation teModule = new ResourceLocation("powerutils:te_module");
        IRecipe recipe = ForgeRegistries.RECIPES.getValue(teModule);
        assertEquals("1xpowerutils:storage_module@1", recipe.func_77571_b().toString());

        // Disabling both modules leaves only the converter recipe in IC2 and removes te_module.
        setConfig("recipes.disableICModule", "true");
        setConfig("recipes.disableTEModule", "true");
        load(IC2.class, ThermalExpansion.class, PowerUtils.class);
        assertEquals(asList("1xpowerutils:power_converter@0 [ABA, CDE, ABA]"), ic2Recipes());
        assertNull(ForgeRegistries.RECIPES.getValue(teModule));
    }
}
