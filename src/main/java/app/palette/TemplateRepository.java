package app.palette;

import android.app.Application;

import app.api.ApiClient2;
import app.core.AppExecutors;

/**
 * Each instance builds one ApiClient2 from the application, and every template request reuses it.
 */
public class TemplateRepository {

    public AppExecutors       executors = new AppExecutors();
    public Application        application;
    public ApiClient2 client;

    public TemplateRepository(Application application) {
        this.application = application;
        client           = new ApiClient2(application);
    }
}
