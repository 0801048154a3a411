// Stand-in for IC2's IC2Items: a stack of item "ic2:<name>" whose metadata stands for the variant; null when unknown.
package ic2.api.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class IC2Items {
    private static final List<String> VARIANTS = new ArrayList<>();

    public static synchronized ItemStack getItem(String name, String variant) {
        Item item = Item.func_111206_d("ic2:" + name);
        if (item == null) return null;
        if (!VARIANTS.contains(variant)) VARIANTS.add(variant);
        return new ItemStack(item, 1, VARIANTS.indexOf(variant));
    }
}
