/*
 * Robolectric test of the search view model against the local backend. An empty query delivers
 * three categories through the listener. A "birthday" query with page set to 2 delivers one
 * template, and the test checks that template's first scene.
 */
package app.editor;

import static app.editor.DashboardViewModelTest.waitUntil;
import static org.junit.Assert.assertEquals;

import app.design.Template;
import app.design.TemplateCategory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    List<Template> found;
    List<TemplateCategory> categories;

    @Before
    public void startServer() {
        BackendServer.start();
    }

    @Test
    public void listsCategoriesThenFindsTemplatesOfTheQueryAndSize() throws InterruptedException {
        SearchViewModel viewModel = new SearchViewModel(RuntimeEnvironment.getApplication());
        // The listener gets either a template list or category names; a non-null template list
        // goes to found, otherwise the names go to categories.
        viewModel.listener = (templates, names) -> {
            if (templates != null) found = templates; else categories = names;
        };
        // Polls until the view model holds results, then searches.
        waitUntil(() -> viewModel.results != null);
        viewModel.search("");
        // No wait follows the empty search, so the categories must already be in place when
        // search("") returns.
        assertEquals(3, categories.size());
        assertEquals("Business", categories.get(2).name);

        viewModel.page = 2;
        viewModel.search("birthday");
        // The query search answers later, so this polls until the listener has stored a list.
        waitUntil(() -> found != null);
        assertEquals(1, found.size());
        assertEquals("Happy Birthday", found.get(0).name);
        assertEquals(32, found.get(0).getFirstScene().id);
        assertEquals(1920, found.get(0).getFirstScene().height);
    }
}
