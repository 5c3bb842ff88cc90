/*
 * A single-method function type mapping one Object to another, with no typing.
 */
package app.function;

public interface Transformer {
    Object apply(Object arg);
}
