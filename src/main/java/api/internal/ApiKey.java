/*
 * Identifies an API together with its options so the pair can key maps such as the manager's
 * client records. Equals and the cached hash both use exactly the api and options fields, so equal
 * keys hash alike.
 */
package api.internal;

import java.util.Arrays;

import api.Api;
import checks.Checks;

public final class ApiKey<O extends Api.Options>
{

    public final int hashCode;
    public final Api<O> api;
    public final O options;

    public ApiKey(Api<O> api, O options)
    {
        this.api = api;
        this.options = options;
        // Arrays.hashCode accepts null elements, so a null options object still yields a hash.
        this.hashCode = Arrays.hashCode(new Object[]{this.api, this.options});
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof ApiKey)) return false;
        ApiKey other = (ApiKey) o;
        return Checks.equal(api, other.api) && Checks.equal(options, other.options);
    }

    @Override
    public final int hashCode()
    {
        return hashCode;
    }

}
