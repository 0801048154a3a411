// Stand-in for Minecraft 1.12.2's NonNullList: a list without nulls; clearing a sized list refills it.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E fill;

    private NonNullList(List<E> delegate, E fill) {
        this.delegate = delegate;
        this.fill = fill;
    }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(new ArrayList<>(), null); }

    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))), fill);
    }

    @Override
    public E get(int index) { return delegate.get(index); }

    @Override
    public E set(int index, E element) { return delegate.set(index, Objects.requireNonNull(element)); }

    @Override
    public void add(int index, E element) { delegate.add(index, Objects.requireNonNull(element)); }

    @Override
    public E remove(int index) { return delegate.remove(index); }

    @Override
    public int size() { return delegate.size(); }

    @Override
    public void clear() {
        if (fill == null) delegate.clear();
        else Collections.fill(delegate, fill);
    }
}
