package app.anim;

import android.util.Property;

/**
 * Property that sets either a float or an int value on its target,
 * depending on the type chosen at construction.
 */
public abstract class DualTypeProperty extends Property {

    private static final int FLOAT = 0;
    private static final int INT = FLOAT + 1;
    public final int mode;

    public DualTypeProperty(final String name, final int type) {
        super(type == INT ? Integer.class : Float.class, name);
        mode = type;
    }

    @Override
    public final void set(final Object instance, final Object value) {
        // Only mode FLOAT unboxes a Float; every other mode unboxes an Integer, and a null value
        // throws.
        switch (mode) {
            case FLOAT:
                setFloatValue(instance, (Float) value);
                break;
            default: // INT
                setIntValue((Integer) value, instance);
        }
    }

    /**
     * Argument order is the reverse of setFloatValue: value first, target second.
     */
    public abstract void setIntValue(final int x, final Object target);

    public abstract void setFloatValue(Object target, final float x);
}
