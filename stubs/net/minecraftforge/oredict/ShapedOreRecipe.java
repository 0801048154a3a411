// Stand-in for Forge 1.12.2's ShapedOreRecipe: keeps its output and its pattern and keys as given.
package net.minecraftforge.oredict;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    private final ItemStack output;
    public final Object[] input;

    public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        // Kept unparsed; Forge parses the pattern here and throws on a malformed one.
        input = recipe;
    }

    @Override
    public ItemStack func_77571_b() { return output.func_77946_l(); }

    @Override
    public String toString() { return output + " <- " + Arrays.toString(input); }
}
