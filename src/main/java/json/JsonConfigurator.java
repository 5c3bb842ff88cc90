/*
 * Wraps a JsonEncoderBuilder; DateEncoder's constructor accepts one but keeps nothing from it.
 */
package json;

public class JsonConfigurator implements b9.a_2
{
    public final JsonEncoderBuilder builder;

    public JsonConfigurator(JsonEncoderBuilder builder)
    {
        this.builder = builder;
    }
}
