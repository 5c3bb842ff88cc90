/*
 * Plain data holder for one app entry: id, url, name and image.
 */
package app.editor;

public class MoreAppItem {
  public String id;
  public String url;
  public String name;
  public String image;
}
