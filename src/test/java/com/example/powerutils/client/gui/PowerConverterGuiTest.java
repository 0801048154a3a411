/*
 * Tests the converter's container and screen against a server world and a client world that each
 * hold the converter at 0, 64, 0. open loads IC2 and PowerUtils, has a server player use the block
 * so the server container opens, and builds the client screen through the proxy with GUI id 1.
 * Client tile values change only through sync. sync lets the container send its changes, then
 * feeds every window property the server player recorded into the screen's container.
 */
package com.example.powerutils.client.gui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.powerutils.common.PowerUtils;
import com.example.powerutils.common.container.PowerConverterContainer;
import com.example.powerutils.common.tile.PowerConverterTile;

import ic2.api.item.IC2Items;
import ic2.core.IC2;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PowerConverterGuiTest {
    @Rule
    public TemporaryFolder config = new TemporaryFolder();
    private final WorldServer server = new WorldServer();
    private final World client = new World(true);
    private PowerConverterTile serverTile, clientTile;
    private EntityPlayerMP player;
    private PowerConverterContainer container;
    private PowerConverterGui gui;
    private final Minecraft mc = new Minecraft();

    @Before
    public void open() throws Exception {
        Loader.load(Side.CLIENT, config.getRoot(), IC2.class, PowerUtils.class);
        BlockPos pos = new BlockPos(0, 64, 0);
        server.func_175656_a(pos, PowerUtils.powerConverterBlock.func_176223_P());
        client.func_175656_a(pos, PowerUtils.powerConverterBlock.func_176223_P());
        serverTile = (PowerConverterTile) server.func_175625_s(pos);
        clientTile = (PowerConverterTile) client.func_175625_s(pos);
        player = new EntityPlayerMP(server);
        PowerUtils.powerConverterBlock.func_180639_a(server, pos, server.func_180495_p(pos), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
        container = (PowerConverterContainer) player.field_71070_bA;
        gui = (PowerConverterGui) PowerUtils.proxy.getClientGuiElement(1, new EntityPlayer(client), client, 0, 64, 0);
        gui.func_146280_a(mc, 428, 240); // the screen's left and top: 126, 32
    }

    private void sync() {
        container.func_75142_b();
        player.windowProperties.forEach(gui.field_147002_h::func_75137_b);
    }

    @Test
    public void containerMovesUpgradesAndSendsItsValuesToTheClient() {
        // The indices used below put the converter slots first and the hotbar from 31, so player
        // slots 0 and 1 are container slots 31 and 32.
        assertEquals(40, container.field_75151_b.size());
        ItemStack transformer = IC2Items.getItem("upgrade", "transformer");
        transformer.func_190920_e(2);
        player.field_71071_by.func_70299_a(0, transformer);
        player.field_71071_by.func_70299_a(1, IC2Items.getItem("cable", "type:copper,insulated"));
        // Shift-clicking the two transformers moves both into converter slot 0.
        container.func_82846_b(player, 31);
        assertEquals(2, serverTile.func_70301_a(0).func_190916_E());
        // A cable is not an upgrade, so the shift-click moves nothing and the cable stays in
        // player slot 1.
        assertTrue(container.func_82846_b(player, 32).func_190926_b());
        assertEquals(1, player.field_71071_by.func_70301_a(1).func_190916_E());
        // Sent back, the transformers land in player slot 8, the last hotbar slot, which is
        // container slot 39.
        container.func_82846_b(player, 0);
        assertTrue(serverTile.func_70301_a(0).func_190926_b());
        assertEquals(2, player.field_71071_by.func_70301_a(8).func_190916_E());

        assertEquals(15, player.windowProperties.size());
        serverTile.changeMode(null, 1);
        serverTile.getCapability(net.minecraftforge.energy.CapabilityEnergy.ENERGY, EnumFacing.UP).receiveEnergy(80000, false);
        sync();
        assertEquals(1, clientTile.getConvertMode());
        assertEquals(80000, clientTile.getRFStored());
        assertEquals(128, clientTile.getMaxEUOutput());
    }

    /**
     * Clears the font renderer's record first, so only this frame's text is returned, in draw
     * order.
     */
    private List<String> drawn() {
        mc.field_71466_p.drawn.clear();
        gui.func_73863_a(0, 0, 0);
        List<String> texts = new ArrayList<>();
        for (FontRenderer.Line line : mc.field_71466_p.drawn) texts.add(line.text);
        return texts;
    }

    @Test
    public void screenShowsLiveValuesAndItsButtonTogglesTheModeOnBothSides() {
        server.tick();
        // Per the expected text, the 1000 EU end up as 8000 RF at the default ratio of 8, shown as
        // 8.0K, and the EU buffer is left empty.
        serverTile.injectEnergy(EnumFacing.UP, 1000, 32);
        for (int i = 0; i < 40; i++) server.tick();
        sync();
        assertTrue(serverTile.getEUInputRate() > 0);
        // The rates vary from run to run, so those expected lines are built from the server tile's
        // getters.
        assertEquals(asList("Power Converter", "EU: 0/40.0K", "RF: 8.0K/400.0K", "MAX IN: 128 EU/t",
            "IN: " + serverTile.getEUInputRate() + " EU/t", "OUT: " + serverTile.getRFOutputRate() + " RF/t"), drawn());

        IC2.instance.energyNet.clear(); // so that the re-registration is seen
        // A click 10 pixels right of and below the screen's corner hits nothing and must leave
        // mode 0; the click 50 right and 80 down toggles the mode.
        gui.func_73864_a(126 + 10, 32 + 10, 0);
        assertEquals(0, clientTile.getConvertMode());
        gui.func_73864_a(126 + 50, 32 + 80, 0);
        assertEquals(1, clientTile.getConvertMode());
        assertEquals(1, serverTile.getConvertMode());
        // Toggling must register the server tile with the energy net again.
        assertTrue(IC2.instance.energyNet.contains(serverTile));
        // The first packet sent to the player is a tile update whose tag carries the new mode.
        SPacketUpdateTileEntity update = (SPacketUpdateTileEntity) player.field_71135_a.sent.get(0);
        assertEquals(1, update.func_148857_g().func_74762_e("convertMode"));
        sync();
        // In mode 1 the fourth to sixth lines switch to maximum EU output, RF input and EU output.
        assertEquals(asList("MAX OUT: 128 EU/t", "IN: " + serverTile.getRFInputRate() + " RF/t",
            "OUT: " + serverTile.getEUOutputRate() + " EU/t"), drawn().subList(3, 6));
    }
}
