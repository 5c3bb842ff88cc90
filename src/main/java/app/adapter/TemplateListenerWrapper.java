package app.adapter;

/**
 * Wraps a CategoryRowAdapter as a TemplateListener. TemplateAdapter casts its listener back to
 * this type to reach host.owner.
 */
public class TemplateListenerWrapper
        implements TemplateAdapter.TemplateListener {
    public final CategoryRowAdapter host;

    public TemplateListenerWrapper(CategoryRowAdapter host) {
        this.host = host;
    }
}
