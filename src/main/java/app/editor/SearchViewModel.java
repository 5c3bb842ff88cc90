/*
 * Searches templates by text and keeps the template category list for empty queries. The
 * constructor requests the category_names list once, and SearchResultCallback stores it in
 * results; search answers an empty query from those results when any exist, and otherwise queries
 * the API. Each listener call passes one list and null for the other.
 */
package app.editor;

import android.app.Application;

import app.api.TemplatesCallback;
import app.api.TemplateServiceHolder;
import app.callback.ResponseCallback;
import app.design.Template;
import app.design.TemplateCategory;
import app.palette.TemplateListCallback;
import app.palette.CategoryRequest;
import app.palette.TemplateRepository;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;

public class SearchViewModel extends AndroidViewModel {

  public TemplateServiceHolder repository;
  public TemplateRepository templateRepository;
  public SearchViewModel.SearchListener listener;
  public List<TemplateCategory> results;
  public String query = "";
  public int page = 1;

  public SearchViewModel(Application application) {
    super(application);
    repository = new TemplateServiceHolder(application);
    templateRepository = new TemplateRepository(application);

    new CategoryRequest(templateRepository, "category_names", false, templateRepository.application,
        templateRepository.executors, new TemplateListCallback(templateRepository, new SearchResultCallback(this)));
  }

  public void search(String query) {
    this.query = query;

    // An empty query still goes to the API when no categories have been stored yet.
    if (query.length() == 0) {
      if (this.results != null && this.results.size() > 0) {
        if (listener != null) {
          listener.onResults(null, this.results);
        }
        return;
      }
    }

    // The query is URL-encoded, and page is sent as the size parameter.
    repository.api.get("/templates/search?size=" + page + "&search=" + android.net.Uri.encode(query),
        new TemplatesCallback(repository, new ResponseCallback<List<Template>>() {
      @Override
      public void onResponse(List<Template> data) {
        if (listener != null) {
          listener.onResults(data, null);
        }
      }
    }));
  }


  public interface SearchListener {
    /**
     * templates is set for API search replies and categories for stored category lists.
     */
    void onResults(List<Template> templates, List<TemplateCategory> categories);
  }
}
