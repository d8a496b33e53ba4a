// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap: an entity's attribute instances, one for each attribute of its type's supplier, made with the entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        // The game builds instances lazily and tracks changed syncable ones; this stub builds all
        // at once and tracks none.
        for (Attribute attribute : supplier.attributes()) attributes.put(attribute, supplier.m_22250_(i -> {}, attribute));
    }

    public Collection<AttributeInstance> m_22170_() {
        return attributes.values().stream().filter(i -> i.m_22099_().m_22086_()).collect(Collectors.toList());
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public boolean m_22171_(Attribute attribute) {
        return attributes.containsKey(attribute);
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22135_();
    }
}
