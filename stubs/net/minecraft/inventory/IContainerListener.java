// Stand-in for Minecraft 1.12.2's IContainerListener: receives a container's window properties.
package net.minecraft.inventory;

public interface IContainerListener {
    void func_71112_a(Container container, int id, int value);
}
