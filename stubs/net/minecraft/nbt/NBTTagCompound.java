// Stand-in for Minecraft 1.12.2's NBTTagCompound: named values and tags; a missing one reads as 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tags = new HashMap<>();

    public void func_74768_a(String key, int value) { tags.put(key, value); }

    public int func_74762_e(String key) { return tags.get(key) instanceof Number ? ((Number) tags.get(key)).intValue() : 0; }

    public void func_74774_a(String key, byte value) { tags.put(key, value); }

    public byte func_74771_c(String key) { return (byte) func_74762_e(key); }

    public void func_74778_a(String key, String value) { tags.put(key, value); }

    public String func_74779_i(String key) { return tags.get(key) instanceof String ? (String) tags.get(key) : ""; }

    public void func_74782_a(String key, NBTBase tag) { tags.put(key, tag); }

    /**
     * The type is ignored here, while the real method returns an empty list if the stored elements
     * have another type.
     */
    public NBTTagList func_150295_c(String key, int type) {
        return tags.get(key) instanceof NBTTagList ? (NBTTagList) tags.get(key) : new NBTTagList();
    }
}
