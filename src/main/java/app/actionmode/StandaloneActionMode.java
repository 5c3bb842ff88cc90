/*
 * Runs an action mode whose title, subtitle and custom view are held by an ActionBarContextView,
 * while its menu is an o.g_2 built on that view's context. The constructor makes this object the
 * menu's listener. a(menu, item) forwards to the Callback's onActionItemClicked, and b(...)
 * re-runs invalidate and then calls n() on the view's presenter when there is one. invalidate
 * hands the menu to the Callback's a method, and finish ends the mode at most once per instance.
 */
package app.actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class StandaloneActionMode extends ActionMode implements o.g_2.a_2 {
  public Context context;
  public ActionBarContextView contextView;
  public Callback callback;
  /**
   * Weak, so getCustomView can return null once the view is collected, and also when no view or
   * null was set.
   */
  public WeakReference<View> customViewRef;
  /**
   * Set by the first finish() call, so later calls return before the accessibility event or
   * onDestroyActionMode is sent again.
   */
  public boolean finished;
  public o.g_2 menu;

  public StandaloneActionMode(Context context,
                              ActionBarContextView contextView,
                              Callback callback,
                              boolean isTitleOptional) {
    this.context = context;
    this.contextView = contextView;
    this.callback = callback;
    this.menu = new o.g_2(contextView.getContext());
    // Configure the menu and register this mode as its callback.
    this.menu.l = 1;
    this.menu.e = this;
  }

  @Override
  public void finish() {
    if (finished) {
      return;
    }
    finished = true;
    // The accessibility event goes out before the callback's onDestroyActionMode runs.
    contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    callback.onDestroyActionMode(this);
  }

  @Override
  public View getCustomView() {
    return customViewRef != null ? customViewRef.get() : null;
  }

  @Override
  public Menu getMenu() {
    return menu;
  }

  @Override
  public MenuInflater getMenuInflater() {
    // A new inflater is made on each call, bound to the context view's context rather than the
    // stored one.
    return new ActionMenuInflater(contextView.getContext());
  }

  @Override
  public CharSequence getSubtitle() {
    return contextView.getSubtitle();
  }

  @Override
  public CharSequence getTitle() {
    return contextView.getTitle();
  }

  @Override
  public void invalidate() {
    callback.a(this, menu);
  }

  @Override
  public boolean isTitleOptional() {
    return contextView.s;
  }

  @Override
  public void setCustomView(View view) {
    contextView.setCustomView(view);
    customViewRef = view != null ? new WeakReference<>(view) : null;
  }

  @Override
  public void setSubtitle(int resId) {
    // Resource ids are resolved through the context passed to the constructor.
    contextView.setSubtitle(context.getString(resId));
  }

  @Override
  public void setSubtitle(CharSequence subtitle) {
    contextView.setSubtitle(subtitle);
  }

  @Override
  public void setTitle(int resId) {
    contextView.setTitle(context.getString(resId));
  }

  @Override
  public void setTitle(CharSequence title) {
    contextView.setTitle(title);
  }

  @Override
  public void setTitleOptionalHint(boolean titleOptional) {
    c = titleOptional;
    contextView.setTitleOptional(titleOptional);
  }

  /**
   * Called by the menu when its mode changes: refreshes the menu and shows the overflow.
   */
  @Override
  public void b(o.g_2 menu) {
    invalidate();
    p.c_2 actionMenuPresenter = contextView.e;
    if (actionMenuPresenter != null) {
      actionMenuPresenter.n();
    }
  }

  @Override
  public boolean a(o.g_2 menu, MenuItem item) {
    return callback.onActionItemClicked(this, item);
  }
}
