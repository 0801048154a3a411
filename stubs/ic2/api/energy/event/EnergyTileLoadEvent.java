// Stand-in for IC2's EnergyTileLoadEvent: adds a tile to the energy net.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.fml.common.eventhandler.Event;

public class EnergyTileLoadEvent extends Event {
    public final IEnergyTile tile;

    public EnergyTileLoadEvent(IEnergyTile tile) { this.tile = tile; }
}
