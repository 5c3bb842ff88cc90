package app.editor;

import android.app.Application;

import app.api.SearchTemplatesHandler;
import app.api.TemplateApi;
import app.callback.ResponseCallback;
import app.design.TemplateCategory;
import app.palette.CategoryNamesCallback;
import app.palette.CategoryNamesRequest;
import app.palette.TemplateRepository;

import java.util.List;

import z0.a_2;

public class SearchViewModel extends a_2 {

  public TemplateApi repository;
  public TemplateRepository templateRepository;
  public SearchViewModel.SearchListener listener;
  public List<TemplateCategory> results;
  public String query = "";
  public int page = 1;

  public SearchViewModel(Application application) {
    super(application);
    repository = new TemplateApi(application);
    templateRepository = new TemplateRepository(application);

    // Builds a category-names request whose callback stores results and notifies the listener.
    new CategoryNamesRequest(templateRepository, "category_names", false, templateRepository.cache,
        templateRepository.api, new CategoryNamesCallback(templateRepository, new SearchResultCallback(this)));
  }

  /**
   * An empty query reuses cached results when there are any. Any other query, or an empty one with
   * no cached results, goes to the server.
   */
  public void search(String query) {
    this.query = query;

    if (query.length() == 0) {
      if (this.results != null && this.results.size() > 0) {
        if (listener != null) {
          listener.onResults(null, this.results);
        }
        return;
      }
    }

    // The query is appended as given, and page is sent as the size parameter.
    repository.client.get("/templates/search?size=" + page + "&search=" + query,
        new SearchTemplatesHandler(repository, new ResponseCallback<List<TemplateCategory>>() {
      @Override
      public void onResponse(List<TemplateCategory> data) {
        if (listener != null) {
          // Search hits are passed as templates; cached categories use the second argument.
          listener.onResults(data, null);
        }
      }
    }));
  }


  public interface SearchListener {
    void onResults(List<TemplateCategory> templates, List<TemplateCategory> categories);
  }
}
