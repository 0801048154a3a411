// Stand-in for IC2's Recipes: the advanced crafting recipe manager keeps each recipe added.
package ic2.api.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class Recipes {
    public static CraftingManager advRecipes;

    public static class CraftingManager {
        public final List<Recipe> recipes = new ArrayList<>();

        /**
         * Only lists the recipe, so nothing becomes craftable; IC2's manager makes a real crafting
         * recipe.
         */
        public void addRecipe(ItemStack output, Object... input) { recipes.add(new Recipe(output, input, true)); }

        public void addShapelessRecipe(ItemStack output, Object... input) { recipes.add(new Recipe(output, input, false)); }
    }

    public static class Recipe {
        public final ItemStack output;
        public final Object[] input;
        public final boolean shaped;

        Recipe(ItemStack output, Object[] input, boolean shaped) {
            this.output = output;
            this.input = input;
            this.shaped = shaped;
        }

        @Override
        public String toString() { return output + (shaped ? " <- shaped " : " <- shapeless ") + Arrays.toString(input); }
    }
}
