/*
 * Loads the dashboard's template categories through TemplateRepository and splits each reported
 * Resource into loading events for listener and category data for dashboardListener. The
 * constructor starts a first, non-refresh load at once, and loadDashboard can be called again to
 * refresh.
 */
package app.editor;

import android.app.Application;

import app.api.TemplateServiceHolder;
import app.callback.LoadingListener;
import app.callback.ResponseCallback;
import app.data.Resource;
import app.data.Status;
import app.design.TemplateCategory;
import app.palette.TemplateListDebugCallback;
import app.palette.TemplateRequest;
import app.palette.TemplateRepository;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;

public class DashboardViewModel extends AndroidViewModel {

  public TemplateServiceHolder apiClient;
  public TemplateRepository repository;
  public LoadingListener listener;
  public ResponseCallback<List<TemplateCategory>> dashboardListener;

  public int page = 1;

  public DashboardViewModel(Application application) {
    super(application);

    repository = new TemplateRepository(application);
    apiClient = new TemplateServiceHolder(application);

    // Runs before any caller can set listener or dashboardListener, so whatever is delivered
    // during construction is dropped by the null checks.
    loadDashboard(false);
  }

  public void loadDashboard(boolean refresh) {
    ResponseCallback<Resource<List<TemplateCategory>>> repositoryListener = new ResponseCallback<Resource<List<TemplateCategory>>>() {
      @Override
      public void onResponse(Resource<List<TemplateCategory>> response) {

        // SUCCESS and ERROR both end the loading state; the refresh flag is only passed along with
        // LOADING.
        if (listener != null) {
          Status status = response.status;
          if (status == Status.LOADING) {
            listener.onLoadingStarted(refresh);
          }
          else if (status == Status.SUCCESS) {
            listener.onLoadingFinished();
          }
          else if (status == Status.ERROR) {
            listener.onLoadingFinished();
          }
        }

        // Data is forwarded whatever the status, so a LOADING or ERROR resource that carries data
        // still updates the dashboard.
        if (response.data != null) {
          if (dashboardListener != null) {
            dashboardListener.onResponse(response.data);
          }
        }

      }
    };

    // Nothing is requested while the repository has no executors. The cache key includes the page, for
    // example dashboard_templates_1.
    if (repository.executors != null) {
      new TemplateRequest(repository, "dashboard_templates_" + this.page, refresh, repository.application,
          repository.executors, new TemplateListDebugCallback(repository, repositoryListener), this.page);
    }

  }
}
