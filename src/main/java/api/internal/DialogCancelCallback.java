/*
 * Lifecycle callback base that must also handle dialog cancellation events.
 */
package api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class DialogCancelCallback extends LifecycleCallback implements DialogInterface.OnCancelListener
{


}
