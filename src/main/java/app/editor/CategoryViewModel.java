package app.editor;

import android.app.Application;

import app.api.CategoryTemplatesHandler;
import app.api.TemplateApi;
import app.callback.ResponseCallback;
import app.design.TemplateCategory;

import java.util.List;

import z0.a_2;

public class CategoryViewModel extends a_2 {

  public TemplateApi repository;
  public CategoryViewModel.CategoryListener listener;
  public long categoryId;
  public int page = 1;

  public CategoryViewModel(Application application) {
    super(application);
    repository = new TemplateApi(application);
  }

  /**
   * Remembers the category and requests its templates. The current page value is sent as the size
   * parameter.
   */
  public void loadTemplates(long categoryId) {
    this.categoryId = categoryId;
    repository.client.get("/categories/" + categoryId + "/templates?size=" + page,
        new CategoryTemplatesHandler(repository, new ResponseCallback<List<TemplateCategory>>() {
      // The result is dropped if no listener is attached when the response arrives.
      @Override
      public void onResponse(List<TemplateCategory> data) {
        if (listener != null) {
          listener.onTemplateData(data);
        }
      }
    }));
  }


  public interface CategoryListener {
    void onTemplateData(List<TemplateCategory> templates);
  }
}
