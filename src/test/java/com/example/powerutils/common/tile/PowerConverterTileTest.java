/*
 * Server-side tests of PowerConverterTile: each test loads IC2 and PowerUtils, places the
 * converter at 0, 64, 0 in a fresh WorldServer and drives it by ticking that world. Each tick runs
 * the IC2 net's transfer between adjacent registered tiles. EuSource, EuSink and RfReceiver are
 * minimal neighbours that supply EU, take EU and take Forge RF, and Ticker runs an action on each
 * tick. The energy tests check conservation through ModConfig.ratioICTE rather than exact per-tick
 * amounts.
 */
package com.example.powerutils.common.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.powerutils.common.PowerUtils;
import com.example.powerutils.common.container.PowerConverterContainer;
import com.example.powerutils.config.ModConfig;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.IC2Items;
import ic2.core.IC2;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PowerConverterTileTest {
    @Rule
    public TemporaryFolder config = new TemporaryFolder();
    private final WorldServer world = new WorldServer();
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private PowerConverterTile tile;

    @Before
    public void place() throws Exception {
        Loader.load(Side.SERVER, config.getRoot(), IC2.class, PowerUtils.class);
        world.func_175656_a(pos, PowerUtils.powerConverterBlock.func_176223_P());
        tile = (PowerConverterTile) world.func_175625_s(pos);
    }

    /** An IC2 source with a finite buffer, offering at most 32 EU at a time. */
    static class EuSource extends TileEntity implements IEnergySource {
        /**
         * left starts at 1000, so once the converter has drained it, drawn is exactly 1000.
         */
        double left = 1000, drawn;

        /**
         * Posting the load event is what puts this source into the IC2 net, which only moves EU
         * between registered tiles.
         */
        @Override public void func_145829_t() { MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this)); }
        @Override public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) { return true; }
        @Override public double getOfferedEnergy() { return Math.min(left, 32); }
        @Override public void drawEnergy(double amount) { left -= amount; drawn += amount; }
        /**
         * Tier 1 means the net delivers its EU at voltage 8 << 2 = 32.
         */
        @Override public int getSourceTier() { return 1; }
    }

    static class EuSink extends TileEntity implements IEnergySink {
        /**
         * Demand is never the limit and injectEnergy keeps nothing back, so the sink takes every
         * packet; largest records the biggest one for the maximum output check.
         */
        double received, largest;

        @Override public void func_145829_t() { MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this)); }
        @Override public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) { return true; }
        @Override public double getDemandedEnergy() { return 1e9; }
        @Override public int getSinkTier() { return 5; }
        @Override public double injectEnergy(EnumFacing from, double amount, double voltage) {
            received += amount;
            largest = Math.max(largest, amount);
            return 0;
        }
    }

    /**
     * Offers itself as the Forge energy capability on every side and takes all the RF it is given.
     */
    static class RfReceiver extends TileEntity implements IEnergyStorage {
        int stored;

        @Override public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return capability == CapabilityEnergy.ENERGY; }
        @Override public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return CapabilityEnergy.ENERGY.cast(this); }
        @Override public int receiveEnergy(int maxReceive, boolean simulate) { if (!simulate) stored += maxReceive; return maxReceive; }
        @Override public int extractEnergy(int maxExtract, boolean simulate) { return 0; }
        @Override public int getEnergyStored() { return stored; }
        @Override public int getMaxEnergyStored() { return Integer.MAX_VALUE; }
        @Override public boolean canExtract() { return false; }
        @Override public boolean canReceive() { return true; }
    }

    /**
     * A tile whose tick runs action; it is used to push RF into the converter once per world tick.
     */
    static class Ticker extends TileEntity implements ITickable {
        final Runnable action;

        Ticker(Runnable action) { this.action = action; }
        @Override public void func_73660_a() { action.run(); }
    }

    private static ItemStack upgrade(String variant, int count) {
        ItemStack stack = IC2Items.getItem("upgrade", variant);
        stack.func_190920_e(count);
        return stack;
    }

    @Test
    public void placingUsingAndBreakingTheBlock() {
        assertSame(world, tile.func_145831_w());
        assertTrue(IC2.instance.energyNet.contains(tile));
        EntityPlayerMP player = new EntityPlayerMP(world);
        // With func_70095_a(true) the use is refused and no container opens; with false it opens a
        // PowerConverterContainer.
        player.func_70095_a(true);
        assertFalse(use(world, player));
        assertNull(player.field_71070_bA);
        player.func_70095_a(false);
        assertTrue(use(world, player));
        assertTrue(player.field_71070_bA instanceof PowerConverterContainer);
        World client = new World(true);
        // On a client world the use also succeeds.
        assertTrue(use(client, new EntityPlayer(client)));

        tile.func_70299_a(0, upgrade("transformer", 2));
        // Breaking the block removes the tile, takes it out of the net and drops one item entity
        // holding both transformers.
        world.func_175698_g(pos);
        assertNull(world.func_175625_s(pos));
        assertFalse(IC2.instance.energyNet.contains(tile));
        assertEquals(1, world.field_72996_f.size());
        assertTrue(((EntityItem) world.field_72996_f.get(0)).func_92059_d().func_77969_a(upgrade("transformer", 2)));
        assertEquals(2, ((EntityItem) world.field_72996_f.get(0)).func_92059_d().func_190916_E());
    }

    /**
     * The block state is always read from the server world, so a client world needs no block of
     * its own.
     */
    private boolean use(World in, EntityPlayer player) {
        return PowerUtils.powerConverterBlock.func_180639_a(in, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
    }

    @Test
    public void euFromTheNetAndAnAdjacentSourceBecomesRfInAnAdjacentReceiver() {
        EuSource source = new EuSource();
        RfReceiver receiver = new RfReceiver();
        // Source on the west, receiver on the east; after 40 ticks the source must be empty.
        world.func_175690_a(pos.func_177972_a(EnumFacing.WEST), source);
        world.func_175690_a(pos.func_177972_a(EnumFacing.EAST), receiver);
        for (int i = 0; i < 40; i++) world.tick();
        assertEquals(1000, source.drawn, 0);
        assertTrue(receiver.stored > 0);
        int ratio = ModConfig.ratioICTE;
        // No energy is lost: at the default ratio 8, the 1000 EU become 8000 RF, split between the
        // receiver, the tile's stored RF and the tile's leftover EU times the ratio.
        assertEquals(1000 * ratio, receiver.stored + tile.getRFStored() + tile.getEUStored() * ratio);
    }

    @Test
    public void rfInBecomesEuOfferedToTheNetUpToTheMaximumOutput() {
        tile.changeMode(null, 1);
        EuSink sink = new EuSink();
        world.func_175690_a(pos.func_177972_a(EnumFacing.EAST), sink);
        IEnergyStorage rf = tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.WEST);
        int[] accepted = {0};
        // The ticker sits away from the converter and offers 2000 RF each tick through the
        // converter's west face; accepted totals what the converter took.
        world.func_175690_a(new BlockPos(8, 64, 8), new Ticker(() -> accepted[0] += rf.receiveEnergy(2000, false)));
        for (int i = 0; i < 20; i++) world.tick();
        assertTrue(sink.received > 0);
        // No single EU packet may exceed the maximum output, which is 128 without upgrades.
        assertTrue(sink.largest <= tile.getMaxEUOutput());
        int ratio = ModConfig.ratioICTE;
        // The RF taken equals the RF still stored plus all EU, delivered and stored, times the
        // ratio; the cast drops any fraction of the sink's total.
        assertEquals(accepted[0], tile.getRFStored() + ((int) sink.received + tile.getEUStored()) * ratio);
    }

    @Test
    public void upgradesSetMaximumOutputAndCapacitiesAndTheSlotsTakeOnlyUpgrades() {
        assertEquals(128, tile.getMaxEUOutput());
        tile.func_70299_a(0, upgrade("transformer", 2));
        // Two transformers raise the output from 128 to 2048, and three more in slot 1 raise it to
        // 32768.
        assertEquals(2048, tile.getMaxEUOutput());
        tile.func_70299_a(1, upgrade("transformer", 3));
        assertEquals(32768, tile.getMaxEUOutput());
        tile.func_70299_a(2, upgrade("energy_storage", 2));
        // Each energy storage upgrade adds 10000 EU and 10000 × ratio RF. Two give 40000 + 20000 =
        // 60000 EU and, at ratio 8, 400000 + 160000 = 560000 RF.
        assertEquals(60000, tile.getMaxEU());
        assertEquals(400000 + 2 * 10000 * ModConfig.ratioICTE, tile.getMaxRF());

        // Container slot 3 is a converter slot; it takes an energy storage upgrade but not a
        // cable.
        Slot slot = new PowerConverterContainer(new InventoryPlayer(), tile).field_75151_b.get(3);
        assertTrue(slot.func_75214_a(upgrade("energy_storage", 1)));
        assertFalse(slot.func_75214_a(IC2Items.getItem("cable", "type:copper,insulated")));
    }

    @Test
    public void energyModeAndUpgradesSurviveNbtAndReachTheClient() {
        // The energy is injected before the mode change and must survive it.
        tile.injectEnergy(EnumFacing.UP, 100, 32);
        tile.changeMode(null, 1);
        tile.getCapability(CapabilityEnergy.ENERGY, EnumFacing.UP).receiveEnergy(500, false);
        tile.func_70299_a(0, upgrade("transformer", 1));

        // The same state must come back through NBT, the data packet and the update tag; one
        // transformer gives a maximum output of 512.
        PowerConverterTile loaded = new PowerConverterTile();
        loaded.func_145839_a(tile.func_189515_b(new NBTTagCompound()));
        assertSameState(loaded);
        (loaded = new PowerConverterTile()).onDataPacket(null, tile.func_189518_D_());
        assertSameState(loaded);
        (loaded = new PowerConverterTile()).handleUpdateTag(tile.func_189517_E_());
        assertSameState(loaded);
    }

    private void assertSameState(PowerConverterTile loaded) {
        assertEquals(100, loaded.getEUStored());
        assertEquals(500, loaded.getRFStored());
        assertEquals(1, loaded.getConvertMode());
        assertEquals(512, loaded.getMaxEUOutput());
        assertTrue(loaded.func_70301_a(0).func_77969_a(upgrade("transformer", 1)));
    }
}
