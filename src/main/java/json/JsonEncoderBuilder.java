package json;

import b9.EncodingException;
import b9.ObjectEncoder;
import b9.ValueEncoder;
import b9.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds the encoders used to write objects as JSON.
 *
 * <p>String, Boolean and Date get value encoders by default. The fallback encoder fails for any
 * type that has no registered encoder.
 */
public final class JsonEncoderBuilder
{
    public static final ObjectEncoder<Object> DEFAULT_ENCODER = FailingObjectEncoder.INSTANCE;

    /**
     * Value encoders write a bare JSON value, not an object.
     */
    public static final ValueEncoder<String> STRING_ENCODER = (o, ctx) -> ctx.add(o);
    public static final ValueEncoder<Boolean> BOOLEAN_ENCODER = (o, ctx) -> ctx.add(o);
    public static final DateEncoder DATE_ENCODER =
            new DateEncoder(null);

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public ObjectEncoder<Object> fallbackEncoder;

    public boolean ignoreNulls;

    public static void throwNoEncoder(Object obj) throws IOException
    {
        throw new EncodingException(
                "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    public JsonEncoderBuilder()
    {
        valueEncoders = new HashMap<>();
        objectEncoders = new HashMap<>();
        // Until replaced, any unregistered type the writer does not handle itself ends in
        // EncodingException.
        fallbackEncoder = DEFAULT_ENCODER;
        // Use the String encoder as the default.
        objectEncoders.remove(String.class);
        // JsonObjectWriter checks objectEncoders before valueEncoders, so a type left in both maps
        // would be written by its object encoder.
        valueEncoders.put(String.class, STRING_ENCODER);
        // Use the Boolean encoder as the default.
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        // Use the Date encoder as the default.
        objectEncoders.remove(Date.class);
        valueEncoders.put(Date.class, DATE_ENCODER);

        // Null fields are written as JSON null; when true they are left out.
        ignoreNulls = false;
    }

    /** Writes dates as ISO 8601 strings in UTC. */
    public static final class DateEncoder implements ValueEncoder<Date>
    {
        public static final DateFormat DATE_FORMAT;

        static
        {
            DateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            DATE_FORMAT = simpleDateFormat;
        }

        /**
         * The configurator is not used, so DATE_ENCODER passes null.
         */
        public DateEncoder(JsonConfigurator configurator) { }

        @Override
        public void encode(Date date, ValueEncoderContext ctx) throws IOException
        {
            // Example: new Date(0) becomes "1970-01-01T00:00:00.000Z"; the Z is literal because
            // the zone is fixed to UTC.
            ctx.add(DATE_FORMAT.format(date));
        }
    }

}
