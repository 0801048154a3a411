// Stand-in for Forge 1.12.2's MinecraftForge: the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}
