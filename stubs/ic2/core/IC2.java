// Stand-in for IC2 (modid ic2): its items, its recipe manager and an energy net that moves EU each world tick.
package ic2.core;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.recipe.Recipes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "ic2", name = "IndustrialCraft 2", version = "2.8.222-ex112")
public class IC2 {
    @Mod.Instance
    public static IC2 instance;
    public final Set<IEnergyTile> energyNet = new LinkedHashSet<>();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        for (String name : new String[] {"cable", "crafting", "resource", "te", "upgrade"}) {
            ForgeRegistries.ITEMS.register(new Item().setRegistryName("ic2", name));
        }
        Recipes.advRecipes = new Recipes.CraftingManager();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLoad(EnergyTileLoadEvent event) { energyNet.add(event.tile); }

    @SubscribeEvent
    public void onUnload(EnergyTileUnloadEvent event) { energyNet.remove(event.tile); }

    /** Each source offers its EU to the registered sinks beside it; a sink's surplus stays with the source. */
    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only sinks right beside a source get EU here; IC2's net routes EU through cables to
        // sinks further away.
        for (IEnergyTile tile : new ArrayList<>(energyNet)) {
            if (!(tile instanceof IEnergySource) || ((TileEntity) tile).func_145831_w() != event.world) continue;
            IEnergySource source = (IEnergySource) tile;
            for (EnumFacing side : EnumFacing.field_82609_l) {
                TileEntity near = event.world.func_175625_s(((TileEntity) tile).func_174877_v().func_177972_a(side));
                if (!(near instanceof IEnergySink) || !energyNet.contains(near)) continue;
                IEnergySink sink = (IEnergySink) near;
                if (!source.emitsEnergyTo(sink, side) || !sink.acceptsEnergyFrom(source, side.func_176734_d())) continue;
                double amount = Math.min(source.getOfferedEnergy(), sink.getDemandedEnergy());
                if (amount <= 0) continue;
                // getSinkTier is never checked, so any voltage is accepted, whereas IC2 destroys a
                // sink fed above its tier.
                double used = amount - sink.injectEnergy(side.func_176734_d(), amount, 8 << 2 * source.getSourceTier());
                if (used > 0) source.drawEnergy(used);
            }
        }
    }
}
