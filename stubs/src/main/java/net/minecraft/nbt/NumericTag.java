// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NumericTag: a number tag read as any numeric type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();

    public int m_7047_() {
        return m_8103_().intValue();
    }

    public float m_7057_() {
        return m_8103_().floatValue();
    }

    public double m_7061_() {
        return m_8103_().doubleValue();
    }

    public byte m_7063_() {
        return m_8103_().byteValue();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Compares boxed values, so a NaN double or float tag equals itself and 0.0 differs from
        // -0.0, unlike vanilla's == comparison.
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }
}
