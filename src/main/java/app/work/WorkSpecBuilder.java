/*
 * A final Spec.Builder subclass that adds no members of its own.
 */
package app.work;

import app.spec.Spec;

public final class WorkSpecBuilder extends Spec.Builder {
}
