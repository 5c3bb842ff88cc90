package json;

import b9.ObjectEncoder;
import b9.ObjectEncoderContext;

import java.io.IOException;

/** Fallback encoder that fails for every object it is given. */
public final class FailingObjectEncoder implements ObjectEncoder<Object>
{
    /**
     * Shared instance; it keeps no state.
     */
    public static final FailingObjectEncoder INSTANCE = new FailingObjectEncoder();

    @Override
    public void encode(Object obj, ObjectEncoderContext ctx) throws IOException
    {
        // Always throws; obj must not be null, since its class name goes into the message.
        JsonEncoderBuilder.throwNoEncoder(obj);
    }
}
