package app.palette;

import android.app.Application;

import app.api.TemplateServiceHolder;
import app.core.AppExecutors;

/**
 * Each instance builds one TemplateServiceHolder from the application, and every template request reuses it.
 */
public class TemplateRepository {

    public AppExecutors       executors = new AppExecutors();
    public Application        application;
    public TemplateServiceHolder client;

    public TemplateRepository(Application application) {
        this.application = application;
        client           = new TemplateServiceHolder(application);
    }
}
