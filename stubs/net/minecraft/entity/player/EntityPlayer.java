// Stand-in for Minecraft 1.12.2's EntityPlayer: inventory, open container and sneaking.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71070_bA;
    private boolean sneaking;

    public EntityPlayer(World world) { super(world); }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    /** A client screen opens on the server's answer, which this stand-in does not send. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {}
}
