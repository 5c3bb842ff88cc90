package app.adapter;

/**
 * Wraps a TemplateHost as a TemplateListener. TemplateAdapter casts its listener back to this type
 * to reach host.owner.
 */
public class TemplateListenerWrapper
        implements TemplateAdapter.TemplateListener {
    public final TemplateHost host;

    public TemplateListenerWrapper(TemplateHost host) {
        this.host = host;
    }
}
