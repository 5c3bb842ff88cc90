/*
 * Writes objects as JSON through Android's JsonWriter and serves as both the object and value
 * context that encoders call back into. encodeValue picks a form by type: null, numbers, arrays,
 * collections and maps are written directly, then come registered object encoders, value encoders,
 * enum names and finally the fallback encoder. Encoders emit fields with add, which routes back
 * into encodeValue. The parent link and open flag guard nested contexts: closeParentContext closes
 * a pending parent before this context writes, and a closed context refuses further writes.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import b9.EncodingException;
import b9.ObjectEncoder;
import b9.ObjectEncoderContext;
import b9.ValueEncoder;
import b9.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext
{
    public final JsonWriter jsonWriter;
    /**
     * The encoder maps are held by reference, so later changes to them are seen here.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNulls;

    /**
     * Set when this context belongs inside another, null for the root. closeParentContext clears
     * it after closing the parent once.
     */
    public JsonObjectWriter parent = null;
    /**
     * Cleared when a child context closes this one; any later write through this context then
     * throws IllegalStateException.
     */
    public boolean open = true;

    public JsonObjectWriter(
            Writer writer,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNulls)
    {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public final void closeParentContext() throws IOException
    {
        if(!open)
        {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
        // Closing recurses up the chain first, so ancestors close outermost-first before this
        // parent is marked closed and detached. With no parent, nothing is written.
        if(parent != null)
        {
            // close the items context.
            parent.closeParentContext();
            parent.open = false;
            parent = null;
            // end it with an end-object
            jsonWriter.endObject();
        }
    }

    public JsonObjectWriter encodeValue(Object obj, boolean inline) throws IOException
    {
        if(inline)
        {
            // Inline encoding is only for plain objects. Null, arrays, collections, dates, enums
            // and numbers are rejected; an Integer, for example, gives "class java.lang.Integer
            // cannot be encoded inline".
            boolean canBeInline =
                    obj != null && !obj.getClass().isArray() &&
                            !(obj instanceof Collection) &&
                            !(obj instanceof Date) && !(obj instanceof Enum) && !(obj instanceof Number);

            if(!canBeInline)
            {
                Class<?> cls = obj == null ? null : obj.getClass();
                throw new EncodingException(String.format("%s cannot be encoded inline", cls));
            }
        }

        if(obj == null) { jsonWriter.nullValue(); }
        else if(obj instanceof Number)
        {
            jsonWriter.value((Number) obj);
        }
        else if(obj.getClass().isArray())
        {
            // A byte array becomes one Base64 string without line breaks rather than a JSON array;
            // bytes 1, 2, 3 give "AQID".
            if(obj instanceof byte[])
            {
                byte[] byteArray = (byte[]) obj;
                closeParentContext();
                jsonWriter.value(Base64.encodeToString(byteArray, Base64.NO_WRAP));
            }
            else
            {
                // Other arrays become JSON arrays. Primitive elements are written directly, while
                // boxed numbers and objects recurse through encodeValue with inline false.
                jsonWriter.beginArray();
                if(obj instanceof int[])
                {
                    for(int x : (int[]) obj) jsonWriter.value(x);
                }
                else if(obj instanceof long[])
                {
                    for(long x : (long[]) obj)
                    {
                        closeParentContext();
                        jsonWriter.value(x);
                    }
                }
                else if(obj instanceof double[])
                {
                    for(double x : (double[]) obj) jsonWriter.value(x);
                }
                else if(obj instanceof boolean[])
                {
                    for(boolean x : (boolean[]) obj) jsonWriter.value(x);
                }
                else if(obj instanceof Number[])
                {
                    for(Number x : (Number[]) obj) encodeValue(x, false);
                }
                else
                {
                    for(Object x : (Object[]) obj) encodeValue(x, false);
                }
                jsonWriter.endArray();
            }
        }
        else if(obj instanceof Collection)
        {
            Collection<?> collection = (Collection<?>) obj;
            jsonWriter.beginArray();
            // Each element goes through encodeValue, so nested collections, maps and encoded
            // objects work at any depth, and null elements become JSON null.
            for(Object element : collection)
            {
                encodeValue(element, false);
            }
            jsonWriter.endArray();
        }
        else if(obj instanceof Map)
        {
            Map<?, ?> map = (Map<?, ?>) obj;
            jsonWriter.beginObject();
            for(Map.Entry<?, ?> entry : map.entrySet())
            {
                Object key = entry.getKey();
                try
                {
                    // Keys must be Strings. A non-String key fails the cast and is reported as an
                    // EncodingException giving the key and its type.
                    add((String) key, entry.getValue());
                }
                catch(ClassCastException ex)
                {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            ex);
                }
            }
            jsonWriter.endObject();
        }
        else if(objectEncoders.get(obj.getClass()) != null)
        {
            // Object encoders are looked up by exact class, so a subclass of a registered type
            // does not match and falls through to the later branches.
            ObjectEncoder<Object> encoder =
                    (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
            // inlined object, no need to call begin/end object
            if(!inline) jsonWriter.beginObject();
            encoder.encode(obj, this);
            if(!inline) jsonWriter.endObject();
        }
        else if(valueEncoders.get(obj.getClass()) != null)
        {
            // Value encoders write one bare value with no surrounding object.
            ValueEncoder<Object> encoder = (ValueEncoder<Object>) valueEncoders.get(obj.getClass());
            encoder.encode(obj, this);
        }
        else if(obj instanceof Enum)
        {
            // An enum without an encoder is written as its constant name, so a constant RED
            // becomes "RED".
            String name = ((Enum<?>) obj).name();
            closeParentContext();
            jsonWriter.value(name);
        }
        else
        {
            // With the default FailingObjectEncoder, reaching this branch throws an
            // EncodingException naming the type, after beginObject has already been written.
            ObjectEncoder<Object> encoder = fallbackEncoder;
            // for an inlined encoder we should not start and end the object and expect the
            // inlined encoder to do that. if it doesn't, the resulting json will be invalid.
            if(!inline) jsonWriter.beginObject();
            encoder.encode(obj, this);
            if(!inline) jsonWriter.endObject();
        }
        return this;
    }

    @Override public JsonObjectWriter add(String name, Object obj) throws IOException
    {
        // With ignoreNulls set, a null value omits the field entirely, name included; otherwise it
        // is written as name: null.
        if(ignoreNulls)
        {
            if(obj == null) { return this; }
            closeParentContext();
            jsonWriter.name(name);
            return encodeValue(obj, false);
        }
        closeParentContext();
        jsonWriter.name(name);
        if(obj == null)
        {
            jsonWriter.nullValue();
            return this;
        }
        return encodeValue(obj, false);
    }

    /**
     * Writes a long field directly, bypassing encodeValue and the ignoreNulls check.
     */
    @Override public ObjectEncoderContext add(String name, long value) throws IOException
    {
        closeParentContext();
        jsonWriter.name(name);
        closeParentContext();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Writes a bare string with no field name; value encoders such as the String and Date ones
     * call this.
     */
    @Override public ValueEncoderContext add(String value) throws IOException
    {
        closeParentContext();
        jsonWriter.value(value);
        return this;
    }

    @Override public ValueEncoderContext add(boolean value) throws IOException
    {
        closeParentContext();
        jsonWriter.value(value);
        return this;
    }
}
