/*
 * Plain holder pairing a display label with a string value.
 */
package app.editor;

public class LabeledItem {
  public String label;
  public String value;

  public LabeledItem(String label, String value, int padding, int color) {
    this.label = label;
    this.value = value;
  }
}
