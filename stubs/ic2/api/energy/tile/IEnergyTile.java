// Stand-in for IC2's IEnergyTile: a tile of the energy net.
package ic2.api.energy.tile;

public interface IEnergyTile {}
