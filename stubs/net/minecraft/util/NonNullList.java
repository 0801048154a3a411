// Stand-in for Minecraft 1.12.2's NonNullList: a list without nulls; clearing a sized list refills it.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class NonNullList<E> extends ArrayList<E> {
    private final E fill;

    private NonNullList(E fill) { this.fill = fill; }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(null); }

    /**
     * A list made with a size can still grow here, while the real one is fixed-size, so adding
     * throws.
     */
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        NonNullList<E> list = new NonNullList<>(Objects.requireNonNull(fill));
        list.addAll(Collections.nCopies(size, fill));
        return list;
    }

    @Override
    public boolean add(E element) { return super.add(Objects.requireNonNull(element)); }

    @Override
    public E set(int index, E element) { return super.set(index, Objects.requireNonNull(element)); }

    @Override
    public void clear() {
        if (fill == null) super.clear();
        else Collections.fill(this, fill);
    }
}
