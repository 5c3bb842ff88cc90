/*
 * Fetches the templates of one category from the API and hands the list to an optional listener.
 * loadTemplates remembers the category id and sends the request; the reply arrives through
 * TemplateListCallback, and nothing is delivered while no listener is set.
 */
package app.editor;

import android.app.Application;

import app.api.TemplateListCallback;
import app.api.TemplateServiceHolder;
import app.callback.ResponseCallback;
import app.design.Template;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;

public class CategoryViewModel extends AndroidViewModel {

  public TemplateServiceHolder repository;
  public CategoryViewModel.CategoryListener listener;
  public long categoryId;
  /**
   * Sent as the size query parameter, so with the default 1 and category 7 the path is
   * /categories/7/templates?size=1.
   */
  public int page = 1;

  public CategoryViewModel(Application application) {
    super(application);
    repository = new TemplateServiceHolder(application);
  }

  public void loadTemplates(long categoryId) {
    this.categoryId = categoryId;
    repository.api.get("/categories/" + categoryId + "/templates?size=" + page,
        new TemplateListCallback(repository, new ResponseCallback<List<Template>>() {
      @Override
      public void onResponse(List<Template> data) {
        if (listener != null) {
          listener.onTemplateData(data);
        }
      }
    }));
  }


  public interface CategoryListener {
    void onTemplateData(List<Template> templates);
  }
}
