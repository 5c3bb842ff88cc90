package com.fentato.videobannerad.advideointromaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.CategoryActivity;
import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

import app.adapter.ClickableAdapter;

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
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aQueryShowsTheServersMatchingTemplates() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_size", 2)).setup().get();
        activity.searchInput.setText("birthday party");
        activity.searchButton.performClick();
        StartApp.await(() -> activity.templateList.getAdapter() != null);
        ClickableAdapter results = (ClickableAdapter) activity.templateList.getAdapter();
        assertEquals(1, results.getItemCount());
        assertEquals("Happy Birthday", results.templates.get(0).name);
        assertEquals(32, results.templates.get(0).getFirstScene().id);
    }

    @Test
    public void aCategoryOpensItsScreenWhoseTemplateTapOpensTheEditor() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_size", 4)).setup().get();
        StartApp.await(() -> search.categoriesList.getAdapter() != null && search.categoriesList.getChildCount() == 3);
        TextView birthday = search.categoriesList.getChildAt(1).findViewById(R.id.name);
        assertEquals("Birthday", birthday.getText().toString());
        ((android.view.View) birthday.getParent()).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Birthday", category.toolbarTitle.getText().toString());
        RecyclerView templates = category.templateList;
        StartApp.await(() -> templates.getAdapter() != null && templates.getChildCount() == 1);
        assertEquals("Happy Birthday", ((ClickableAdapter) templates.getAdapter()).templates.get(0).name);
        templates.getChildAt(0).performClick();
        assertEquals(34, shadowOf(category).getNextStartedActivity().getLongExtra("key_design_id", 0));
    }
}
