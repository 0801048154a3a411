// Stand-in for Forge 1.12.2's ForgeRegistries: the block, item and recipe registries.
package net.minecraftforge.fml.common.registry;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ForgeRegistries {
    public static IForgeRegistry<Block> BLOCKS;
    public static IForgeRegistry<Item> ITEMS;
    public static IForgeRegistry<IRecipe> RECIPES;

    static {
        reset();
    }

    /** Host side: empties the registries before the loader loads mods again. */
    public static void reset() {
        BLOCKS = new Registry<>();
        ITEMS = new Registry<>();
        RECIPES = new Registry<>();
    }

    private static class Registry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

        @Override
        public void register(V value) {
            // Throws IllegalArgumentException on a missing name, where Forge's registry throws
            // NullPointerException.
            if (value.getRegistryName() == null) throw new IllegalArgumentException("No registry name: " + value);
            entries.put(value.getRegistryName(), value);
        }

        @Override
        public V getValue(ResourceLocation name) { return entries.get(name); }

        /**
         * Gives the live, modifiable key set, where Forge's registry gives an unmodifiable view.
         */
        @Override
        public Set<ResourceLocation> getKeys() { return entries.keySet(); }

        @Override
        public Collection<V> getValuesCollection() { return entries.values(); }
    }
}
