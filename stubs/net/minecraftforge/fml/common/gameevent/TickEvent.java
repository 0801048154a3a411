// Stand-in for Forge 1.12.2's TickEvent: WorldTickEvent is posted after a world has ticked its tiles.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event {
    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(World world) { this.world = world; }
    }
}
