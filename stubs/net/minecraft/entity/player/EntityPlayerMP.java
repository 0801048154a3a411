// Stand-in for Minecraft 1.12.2's EntityPlayerMP: a server player, the listener of its open container.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    /** Host side: the window properties sent to this player, as the 16-bit shorts that their packet carries. */
    public final Map<Integer, Integer> windowProperties = new HashMap<>();

    public EntityPlayerMP(WorldServer world) { super(world); }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        Object element = NetworkRegistry.INSTANCE.guiHandlers.get(mod).getServerGuiElement(modGuiId, this, world, x, y, z);
        if (element instanceof Container) {
            field_71070_bA = (Container) element;
            field_71070_bA.func_75132_a(this);
        }
    }

    @Override
    public void func_71112_a(Container container, int id, int value) { windowProperties.put(id, (int) (short) value); }
}
