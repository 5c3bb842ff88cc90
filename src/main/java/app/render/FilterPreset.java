package app.render;

import java.util.ArrayList;
import java.util.List;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Named collection of filters; subFilters is non-null after either constructor, and name stays null
 * with the no-arg one.
 */
public class FilterPreset {
    public List<SubFilter> subFilters;
    public String name;

    public FilterPreset() {
        subFilters = new ArrayList<>();
    }

    public FilterPreset(String name) {
        subFilters = new ArrayList<>();
        this.name = name;
    }
}
