/*
 * Subtype of Hook that declares no members of its own.
 */
package e1;

import s1.Hook;

public interface CompatHook extends Hook {}
