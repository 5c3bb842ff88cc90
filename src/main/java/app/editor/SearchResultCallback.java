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
    // A null response is ignored. Otherwise results is replaced even if data is null, and it is
    // passed as the categories argument.
    if (response != null) {
      viewModel.results = response.data;
      if (viewModel.listener != null) {
        viewModel.listener.onResults(null, viewModel.results);
      }
    }
  }
}
