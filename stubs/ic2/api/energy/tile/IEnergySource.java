// Stand-in for IC2's IEnergySource: offers EU, and is told how much was drawn.
package ic2.api.energy.tile;

public interface IEnergySource extends IEnergyEmitter {
    double getOfferedEnergy();

    void drawEnergy(double amount);

    int getSourceTier();
}
