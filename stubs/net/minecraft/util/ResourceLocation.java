// Stand-in for Minecraft 1.12.2's ResourceLocation: a "domain:path" name, domain "minecraft" when none is given.
package net.minecraft.util;

public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String name) {
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public ResourceLocation(String domain, String path) {
        // An empty domain stays empty here; Minecraft turns it into minecraft.
        field_110626_a = domain.toLowerCase();
        field_110625_b = path.toLowerCase();
    }

    public String func_110624_b() { return field_110626_a; }

    public String func_110623_a() { return field_110625_b; }

    @Override
    public String toString() { return field_110626_a + ":" + field_110625_b; }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && o.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
