/*
 * Row holder keeping the inflated row view, the activity and the adapter's click handler; its
 * itemView field is the same view passed to the RecyclerView.ViewHolder constructor.
 */
package app.ui.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.MainActivity;

import app.dorravex.android.trading.selection.Selectable;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
 public final MainActivity mainActivity;
 public final View itemView;
 public final Selectable clickHandler;

 public SearchResultViewHolder(MainActivity mainActivity, View view, Selectable clickHandler) {
  super(view);
  this.mainActivity = mainActivity;
  this.itemView = view;
  this.clickHandler = clickHandler;
 }
}
