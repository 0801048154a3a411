// Stand-in for Forge 1.12.2's GameRegistry: the tile entity classes by name.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation name) {
        TILE_ENTITIES.put(name, type);
    }
}
