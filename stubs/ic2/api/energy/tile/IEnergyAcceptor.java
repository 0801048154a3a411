// Stand-in for IC2's IEnergyAcceptor: says from which side it accepts EU.
package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

public interface IEnergyAcceptor extends IEnergyTile {
    boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side);
}
