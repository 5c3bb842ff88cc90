package api.internal;

import api.ApiClient;

/**
 * {@link ApiClient} subclass with no behaviour of its own.
 */
public class StubGoogleApiClient extends ApiClient
{

    /**
     * @param looperThreadErrorString message describing unsupported calls; not stored
     */
    public StubGoogleApiClient(String looperThreadErrorString)
    {
    }


}
