package api.internal;

import api.ApiHandle;

/**
 * Pairs a call with the client id and API handle it was issued for.
 */
public final class ApiRegistration
{

    public final ApiCall call;
    /**
     * The id passed with the call.
     */
    public final int clientId;
    /**
     * The Api Client
     */
    public final ApiHandle<?> client;

    public ApiRegistration(ApiCall call, int clientId, ApiHandle<?> client)
    {
        this.call = call;
        this.clientId = clientId;
        this.client = client;
    }

}
