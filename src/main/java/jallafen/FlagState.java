/*
 * Holds two mutable boolean flags, both false initially, and copies them with a shallow
 * field-by-field clone.
 */
package jallafen;

public final class FlagState implements Cloneable
{
    public boolean pending = false;
    public boolean active  = false;
    
    public final FlagState copy() {
        try {
            return (FlagState) super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Unreachable, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
    
    @Override
    public final Object clone() {
        return this.copy();
    }
}
