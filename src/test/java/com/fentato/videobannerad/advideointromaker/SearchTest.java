/*
 * Robolectric tests of the search screen and the category screen against the backend server that
 * BackendServer.start() brings up. Each test builds the activity from an intent carrying
 * "key_size" and waits for its lists to fill. It then taps rows or drives the size strip's scroll
 * listener by hand, checking which templates the server answers with and how often they are
 * reloaded. In the test data the last digit of a first scene's id is the size it was served for:
 * size 2 gives 32 and size 4 gives 34. Strip position p holds size p + 1.
 */
package com.fentato.videobannerad.advideointromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.CategoryActivity;
import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

import app.adapter.ClickableAdapter;
import app.editor.CategoryViewModel;
import app.editor.SearchViewModel;
import app.search.listeners.CategoryScrollListener;
import app.search.listeners.SearchScrollListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Frames are paused so that only StartApp.settle or await, which advance the looper 25 ms
        // at a time, let the screens animate or lay out.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aQueryShowsTheServersMatchingTemplates() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_size", 2)).setup().get();
        // the categories first: their answer would hide results shown before it
        StartApp.await(() -> activity.categoriesList.getAdapter() != null);
        activity.searchInput.setText("birthday party");
        activity.searchButton.performClick();
        // await gives up after about 10 s without failing, so the assertions below are what fail
        // if no results arrive.
        StartApp.await(() -> activity.templateList.getAdapter() != null);
        ClickableAdapter results = (ClickableAdapter) activity.templateList.getAdapter();
        assertEquals(1, results.getItemCount());
        assertEquals("Happy Birthday", results.templates.get(0).name);
        assertEquals(32, results.templates.get(0).getFirstScene().id);

        // the size strip moved on to its fourth size: dragging and settling rerun nothing; coming
        // to rest reruns the query once for that size, and resting there again does not
        int[] loads = {0};
        // The screen's own listener is kept and wrapped, so the results still reach the list while
        // the wrapper counts them.
        SearchViewModel.SearchListener shows = activity.viewModel.listener;
        // Only answers carrying templates are counted; an answer with categories only (templates
        // null) is not a reload.
        activity.viewModel.listener = (templates, categories) -> { if (templates != null) loads[0]++; shows.onResults(templates, categories); };
        StartApp.settle();
        // scrollToPosition jumps without a fling, and the scroll states below are fed by hand
        // instead.
        activity.sizeList.scrollToPosition(3);
        StartApp.settle();
        // The snap helper must now centre adapter position 3, the strip's fourth size, which is
        // the size the listener reads when it comes to rest.
        assertEquals(3, activity.sizeLayoutManager.getPosition(activity.snapHelper.findSnapView(activity.sizeLayoutManager)));
        // A fresh listener bound to the activity, so the test alone decides which states it sees.
        SearchScrollListener strip = new SearchScrollListener(activity);
        strip.onScrollStateChanged(activity.sizeList, RecyclerView.SCROLL_STATE_DRAGGING);
        strip.onScrollStateChanged(activity.sizeList, RecyclerView.SCROLL_STATE_SETTLING);
        StartApp.settle();
        assertEquals(0, loads[0]);
        // Two IDLE states in a row: the first starts the rerun and the second, at the same
        // position, must start nothing.
        strip.onScrollStateChanged(activity.sizeList, RecyclerView.SCROLL_STATE_IDLE);
        strip.onScrollStateChanged(activity.sizeList, RecyclerView.SCROLL_STATE_IDLE);
        // 34 is the first scene of size 4 (34 % 10 = 4), replacing the 32 served for the opening
        // size 2.
        StartApp.await(() -> ((ClickableAdapter) activity.templateList.getAdapter()).templates.get(0).getFirstScene().id == 34);
        // This gives a second, unwanted rerun time to land before the count is checked.
        StartApp.settle();
        assertEquals(1, loads[0]);
        // The view model's page follows the strip: position 3 gives page 4.
        assertEquals(4, activity.viewModel.page);
    }

    @Test
    public void aCategoryOpensItsScreenWhoseTemplateTapOpensTheEditor() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_size", 4)).setup().get();
        // Three category rows must be laid out, not just the adapter set, before child 1 can be
        // read.
        StartApp.await(() -> search.categoriesList.getAdapter() != null && search.categoriesList.getChildCount() == 3);
        TextView birthday = search.categoriesList.getChildAt(1).findViewById(R.id.name);
        assertEquals("Birthday", birthday.getText().toString());
        ((android.view.View) birthday.getParent()).performClick();
        // Robolectric records started intents instead of starting them, so the category screen is
        // built from this intent below.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Birthday", category.toolbarTitle.getText().toString());
        RecyclerView templates = category.templateList;
        StartApp.await(() -> templates.getAdapter() != null && templates.getChildCount() == 1);
        assertEquals("Happy Birthday", ((ClickableAdapter) templates.getAdapter()).templates.get(0).name);
        templates.getChildAt(0).performClick();
        // The category screen keeps the opening size 4, so its template opens design 34;
        // getLongExtra returns 0 if the extra is missing.
        assertEquals(34, shadowOf(category).getNextStartedActivity().getLongExtra("key_design_id", 0));
    }

    /** The design id of the template the category grid shows at its top, once it shows templates of page. */
    static long topDesign(CategoryActivity category, int page) throws Exception {
        RecyclerView templates = category.templateList;
        // The grid must hold two rows scrolled to the top, with its first template served for
        // page. For page 4, an id of 34 passes (34 % 10 = 4).
        StartApp.await(() -> templates.getChildCount() == 2 && templates.getChildAt(0).getTop() == 0
                && ((ClickableAdapter) templates.getAdapter()).templates.get(0).getFirstScene().id % 10 == page);
        // This is checked again because await returns quietly on timeout.
        assertEquals(0, templates.getChildAt(0).getTop());
        // Tapping the top row records the editor's intent, whose design id is returned for the
        // caller's % 10 check.
        templates.getChildAt(0).performClick();
        return shadowOf(category).getNextStartedActivity().getLongExtra("key_design_id", 0);
    }

    @Test
    public void aSizeChangeInACategoryShowsThatSizesTemplatesAtTheTop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("key_size", 4).putExtra("key_category", 1L).putExtra("key_category_name", "Sale");
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // The opening size 4 must show a size 4 design at the top.
        assertEquals(4, topDesign(category, 4) % 10);
        // the strip shows the opening size in its centre, with its neighbours beside it
        RecyclerView strip = category.sizeList;
        StartApp.settle();
        android.view.View centre = strip.findChildViewUnder(strip.getWidth() / 2f, strip.getHeight() / 2f);
        // The centre child is adapter position 3, which is size 4.
        assertEquals(3, strip.getChildAdapterPosition(centre));
        assertTrue(strip.findViewHolderForAdapterPosition(2) != null && strip.findViewHolderForAdapterPosition(4) != null);

        // a tap on a neighbour, then a swipe back
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping position 2 selects size 3, so the grid reloads with size 3 designs at the top.
        assertEquals(3, topDesign(category, 3) % 10);
        // A real smooth scroll, here through the activity's own listener, to position 4, which is
        // size 5.
        strip.smoothScrollToPosition(4);
        assertEquals(5, topDesign(category, 5) % 10);

        // a strip moved back to the first size: dragging and settling load nothing; coming to
        // rest loads that size once, and resting there again does not
        int[] loads = {0};
        CategoryViewModel.CategoryListener shows = category.viewModel.listener;
        // Every template delivery is counted, since this listener receives templates only.
        category.viewModel.listener = templates -> { loads[0]++; shows.onTemplateData(templates); };
        StartApp.settle();
        strip.scrollToPosition(0);
        StartApp.settle();
        assertEquals(0, strip.getChildAdapterPosition(category.snapHelper.findSnapView(category.sizeLayoutManager)));
        CategoryScrollListener listener = new CategoryScrollListener(category);
        listener.onScrollStateChanged(strip, RecyclerView.SCROLL_STATE_DRAGGING);
        listener.onScrollStateChanged(strip, RecyclerView.SCROLL_STATE_SETTLING);
        StartApp.settle();
        assertEquals(0, loads[0]);
        listener.onScrollStateChanged(strip, RecyclerView.SCROLL_STATE_IDLE);
        listener.onScrollStateChanged(strip, RecyclerView.SCROLL_STATE_IDLE);
        // Coming to rest at position 0 loads size 1.
        assertEquals(1, topDesign(category, 1) % 10);
        StartApp.settle();
        // A single load in all: dragging, settling and the second IDLE added none.
        assertEquals(1, loads[0]);
    }
}
