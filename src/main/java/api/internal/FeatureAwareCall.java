/*
 * Call base that lets the manager ask, for a given client record, which features a call needs and
 * whether they are available.
 */
package api.internal;

import common.Feature;

public abstract class FeatureAwareCall extends ApiCall
{

    public FeatureAwareCall(int callId)
    {
        super(callId);
    }

    public abstract Feature[] getRequiredFeatures(GoogleApiManager.ClientRecord<?> record);

    public abstract boolean areFeaturesAvailable(GoogleApiManager.ClientRecord<?> record);

}
