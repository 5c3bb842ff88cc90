/*
 * One shared instance whose toString returns a fixed label.
 */
package app.version;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    public String toString() {
        return "kotlin.Unit";
    }
}
