// Stand-in for Forge's MutableHashedLinkedMap: an ordered map whose keys match by a given rule, with insertion after a key.
package net.minecraftforge.common.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final BiPredicate<K, K> same;
    private final List<Map.Entry<K, V>> entries = new ArrayList<>();

    public MutableHashedLinkedMap(BiPredicate<K, K> same) {
        this.same = same;
    }

    /**
     * Keys are found by a linear scan with the given rule, unlike Forge's hashed lookup, so each
     * lookup grows with the entry count.
     */
    private int indexOf(K key) {
        for (int i = 0; i < entries.size(); i++) {
            if (same.test(entries.get(i).getKey(), key)) return i;
        }
        return -1;
    }

    public V remove(K key) {
        int i = indexOf(key);
        return i < 0 ? null : entries.remove(i).getValue();
    }

    public V put(K key, V value) {
        V old = remove(key);
        entries.add(new AbstractMap.SimpleEntry<>(key, value));
        return old;
    }

    public V putAfter(K after, K key, V value) {
        V old = remove(key);
        int i = indexOf(after);
        entries.add(i < 0 ? entries.size() : i + 1, new AbstractMap.SimpleEntry<>(key, value));
        return old;
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return List.copyOf(entries).iterator();
    }
}
