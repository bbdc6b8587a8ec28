/*
 * Binds the bank_list_activity layout to three typed references: a RecyclerView, a nested title
 * bar binding and a BLTextView. The inflate overloads inflate the layout and delegate to bind,
 * which checks the three ids in order and only then builds the instance, so every field is
 * non-null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class BankListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bankRecy;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLTextView tvAddCard;

  private BankListActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bankRecy,
      @NonNull TitlebarBinding lyTitlebar, @NonNull BLTextView tvAddCard) {
    this.rootView = rootView;
    this.bankRecy = bankRecy;
    this.lyTitlebar = lyTitlebar;
    this.tvAddCard = tvAddCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned; a given parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.bank_list_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps to the throw with id still set to the id that failed, so the message
    // names the first missing view in bank_recy, ly_titlebar, tv_add_card order.
    missingId: {
      id = R.id.bank_recy;
      RecyclerView bankRecy = ViewBindings.findChildViewById(rootView, id);
      if (bankRecy == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Wraps the title bar view only after its null check, before tv_add_card is looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_add_card;
      BLTextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new BankListActivityBinding((LinearLayout) rootView, bankRecy, binding_lyTitlebar,
          tvAddCard);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
