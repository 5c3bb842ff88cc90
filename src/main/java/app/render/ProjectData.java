package app.render;

import java.util.ArrayList;
import java.util.List;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Named collection of filters; subFilters is non-null after either constructor, and name stays null
 * with the no-arg one.
 */
public class ProjectData {
    public List<SubFilter> subFilters;
    public String name;

    public ProjectData() {
        subFilters = new ArrayList<>();
    }

    public ProjectData(String name) {
        subFilters = new ArrayList<>();
        this.name = name;
    }
}
