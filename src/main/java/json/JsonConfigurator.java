package json;

/**
 * Only stores the builder it was created with.
 */
public class JsonConfigurator implements b9.a_2
{
    public final JsonEncoderBuilder context;

    public JsonConfigurator(JsonEncoderBuilder context)
    {
        this.context = context;
    }
}
