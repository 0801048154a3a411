// Stand-in for Minecraft 1.12.2's TextureManager: binding fails when the texture is not under assets/ on the classpath.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation resource) {
        String path = "/assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        if (TextureManager.class.getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
    }
}
