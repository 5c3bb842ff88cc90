package app.editor;

import android.app.Application;

import app.api.TemplateApi;
import app.callback.LoadingCallback;
import app.callback.ResponseCallback;
import app.data.Resource;
import app.data.Status;
import app.design.TemplateCategory;
import app.palette.DashboardTemplatesCallback;
import app.palette.DashboardTemplatesRequest;
import app.palette.TemplateRepository;

import java.util.List;

import z0.a_2;

public class DashboardViewModel extends a_2 {

  public TemplateApi assetStore;
  public TemplateRepository repository;
  public LoadingCallback listener;
  public ResponseCallback<List<TemplateCategory>> dashboardListener;

  public int page = 1;

  public DashboardViewModel(Application application) {
    super(application);

    repository = new TemplateRepository(application);
    assetStore = new TemplateApi(application);

    // The first load starts inside the constructor, without refresh, before any listener can be
    // attached.
    loadDashboard(false);
  }

  /**
   * Maps the response status to listener calls and forwards any non-null data to
   * dashboardListener, whatever the status.
   */
  public void loadDashboard(boolean refresh) {
    ResponseCallback<Resource<List<TemplateCategory>>> repositoryListener = new ResponseCallback<Resource<List<TemplateCategory>>>() {
      @Override
      public void onResponse(Resource<List<TemplateCategory>> response) {

        if (listener != null) {
          Status status = response.status;
          if (status == Status.LOADING) {
            listener.loadStarted();
          }
          else if (status == Status.SUCCESS) {
            listener.loadSuccess();
          }
          else if (status == Status.ERROR) {
            listener.loadError();
          }
        }

        if (response.data != null) {
          if (dashboardListener != null) {
            dashboardListener.onResponse(response.data);
          }
        }

      }
    };

    // Nothing is requested while the repository has no cache. The cache key includes the page, for
    // example dashboard_templates_1.
    if (repository.cache != null) {
      new DashboardTemplatesRequest(repository, "dashboard_templates_" + this.page, refresh, repository.cache,
          repository.api, new DashboardTemplatesCallback(repository, repositoryListener), this.page);
    }

  }
}
