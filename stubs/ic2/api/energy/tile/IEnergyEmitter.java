// Stand-in for IC2's IEnergyEmitter: says to which side it emits EU.
package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

public interface IEnergyEmitter extends IEnergyTile {
    boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side);
}
