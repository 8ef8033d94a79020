// Stand-in for Minecraft's AbstractNbtNumber (class_2514): the numeric NBT tags' common getters.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number method_10702();

    public long method_10699() {
        return method_10702().longValue();
    }

    public int method_10701() {
        return method_10702().intValue();
    }

    public short method_10696() {
        return method_10702().shortValue();
    }

    public byte method_10698() {
        return method_10702().byteValue();
    }

    public double method_10697() {
        return method_10702().doubleValue();
    }

    public float method_10700() {
        return method_10702().floatValue();
    }

    @Override
    public boolean equals(Object o) {
        // Compares boxed values, so NaN equals NaN and 0.0 differs from -0.0, unlike vanilla's
        // primitive == comparison.
        return o != null && o.getClass() == getClass() && method_10702().equals(((class_2514) o).method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
