// Stand-in for Forge 1.12.2's IForgeRegistry: entries kept by registry name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    void register(V value);

    V getValue(ResourceLocation name);

    Set<ResourceLocation> getKeys();

    Collection<V> getValuesCollection();
}
