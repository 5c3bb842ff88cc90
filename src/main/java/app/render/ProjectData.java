package app.render;

import java.util.ArrayList;
import java.util.List;

import imagefilter.ImageFilter;

/**
 * Named collection of filters; layers is non-null after either constructor, and name stays null
 * with the no-arg one.
 */
public class ProjectData {
    public List<ImageFilter> layers;
    public String name;

    public ProjectData() {
        layers = new ArrayList<>();
    }

    public ProjectData(String name) {
        layers = new ArrayList<>();
        this.name = name;
    }
}
