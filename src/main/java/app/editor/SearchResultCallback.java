package app.editor;

import app.callback.ResponseCallback;
import app.data.Resource;
import app.design.TemplateCategory;

import java.util.List;

public class SearchResultCallback implements ResponseCallback<Resource<List<TemplateCategory>>> {
  public final SearchViewModel viewModel;

  public SearchResultCallback(SearchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onResponse(Resource<List<TemplateCategory>> response) {
    // A response without data (LOADING with no cache, ERROR) keeps the cached categories. Otherwise
    // results is replaced, and it is passed as the categories argument.
    if (response != null && response.data != null) {
      viewModel.results = response.data;
      if (viewModel.listener != null) {
        viewModel.listener.onResults(null, viewModel.results);
      }
    }
  }
}
